package app.ui;

import lazy.LazyFactory;
import lazy.LazyMode;

/**
 * Lazy value from IndexedSupplier(9) in LazyMode.NONE, created at class initialization.
 */
public abstract class LazyValueHolder {
    public static long timestamp;
    public static final Object lazyValue = LazyFactory.create(LazyMode.NONE, new IndexedSupplier(9));
}
