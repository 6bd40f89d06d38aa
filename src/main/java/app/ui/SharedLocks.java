package app.ui;

import app.lazy.LazyFactory;
import app.lazy.LazyMode;

import unnamed.SwitchSupplier;

/**
 * Holds two lazy holders created with LazyMode.NONE. The fields keep the holders, not the values
 * they produce.
 */
public abstract class SharedLocks {
    public static boolean ready;
    public static final Object firstLock;
    public static final Object secondLock;

    static {
        LazyMode lazyMode = LazyMode.NONE;
        Object lazyFirst = LazyFactory.lazy(lazyMode, new SwitchSupplier(26));
        firstLock = lazyFirst;
        secondLock = LazyFactory.lazy(lazyMode, new SwitchSupplier(27));
    }
}
