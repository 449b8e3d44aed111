package net.duohuo.core.net;

/**
 * Callback of a request: onResult runs on the main thread, and getResult gives the Result behind it.
 */
public abstract class Task<T> {

    /**
     * Net sets this just before onResult, so it is null before the answer arrives.
     */
    Result result;

    public abstract void onResult(T t);

    public Result getResult() {
        return result;
    }
}
