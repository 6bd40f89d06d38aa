// Stand-in for AndroidX App Startup's AppInitializer (served only as an AAR): runs a component's initializer once.
package androidx.startup;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class AppInitializer {
    private static AppInitializer instance;
    private final Context context;
    private final Map<Class<?>, Object> initialized = new HashMap<>();

    private AppInitializer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AppInitializer getInstance(Context context) {
        if (instance == null) instance = new AppInitializer(context);
        return instance;
    }

    /** Creates the component once. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T initializeComponent(Class<? extends Initializer<T>> component) {
        if (initialized.containsKey(component)) return (T) initialized.get(component);
        Object result = null;
        try {
            Object created = component.getDeclaredConstructor().newInstance();
            result = ((Initializer<?>) created).create(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        initialized.put(component, result);
        return (T) result;
    }
}
