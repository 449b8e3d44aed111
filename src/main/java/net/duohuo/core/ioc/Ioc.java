package net.duohuo.core.ioc;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance per class for the whole app, made on first use.
 */
public class Ioc {

    static Context context;
    static final Map<Class<?>, Object> instances = new HashMap<>();

    /**
     * Called once by the Application; a new Application starts with no instances.
     */
    public static synchronized void initApplication(Context application) {
        // The application context is kept so no Activity is held. getApplicationContext returns
        // null before this call.
        context = application.getApplicationContext();
        instances.clear();
    }

    public static Context getApplicationContext() {
        return context;
    }

    public static synchronized <T> T get(Class<T> clazz) {
        Object instance = instances.get(clazz);
        if (instance == null) {
            try {
                // The class needs a no-argument constructor. On failure nothing is stored, so the
                // next get tries again.
                instance = clazz.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            instances.put(clazz, instance);
        }
        return clazz.cast(instance);
    }
}
