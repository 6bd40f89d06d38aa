package app.ui;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import unnamed.SwitchSupplier;

/**
 * The map's shared state: whether the map runtime is initialized, and two lazy holders created with
 * LazyThreadSafetyMode.NONE (the fields keep the holders, not the values they produce): the map errors already
 * reported (an ArrayMap, see ArrayLookup.shouldReport) and the location puck's scale expression (JSON).
 */
public abstract class SharedLocks {
    public static boolean mapsInitialized;
    public static final Object errorPatterns;
    public static final Object puckScale;

    static {
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.NONE;
        Object lazyFirst = LazyKt.lazy(lazyMode, new SwitchSupplier(26));
        errorPatterns = lazyFirst;
        puckScale = LazyKt.lazy(lazyMode, new SwitchSupplier(27));
    }
}
