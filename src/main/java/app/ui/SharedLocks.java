package app.ui;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import unnamed.SwitchSupplier;

/**
 * Holds two lazy holders created with LazyThreadSafetyMode.NONE. The fields keep the holders, not the values
 * they produce.
 */
public abstract class SharedLocks {
    public static boolean ready;
    public static final Object firstLock;
    public static final Object secondLock;

    static {
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.NONE;
        Object lazyFirst = LazyKt.lazy(lazyMode, new SwitchSupplier(26));
        firstLock = lazyFirst;
        secondLock = LazyKt.lazy(lazyMode, new SwitchSupplier(27));
    }
}
