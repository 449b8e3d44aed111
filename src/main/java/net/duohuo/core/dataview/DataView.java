package net.duohuo.core.dataview;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

/**
 * A view of one piece of data. Its @BindView fields are bound when its view is set.
 */
public abstract class DataView<T> {

    private Context context;
    private View rootView;
    private T data;

    /**
     * A subclass built with this constructor must call setView itself before any data is set.
     */
    public DataView(Context context) {
        this.context = context;
    }

    public DataView(Context context, View view) {
        this(context);
        setView(view);
    }

    public void setView(View view) {
        rootView = view;
        // @BindView fields are filled here, so setView must come before setData, whose bindView
        // reads them.
        ButterKnife.bind(this, view);
    }

    public View getRootView() {
        return rootView;
    }

    public Context getContext() {
        return context;
    }

    public void setData(T data) {
        // Kept so notifyChange can bind the same data again.
        this.data = data;
        bindView(data);
    }

    public T getData() {
        return data;
    }

    /**
     * Binds the kept data again.
     */
    public void notifyChange() {
        bindView(data);
    }

    public abstract void bindView(T data);
}
