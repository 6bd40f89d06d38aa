package app.ui;

import lazy.LazyFactory;
import lazy.LazyMode;

/**
 * Lazy value from IndexedSupplier(13) in LazyMode.NONE, created at class initialization.
 */
public abstract class LazyConstantHolder {
    public static final Object lazyValue = LazyFactory.create(LazyMode.NONE, new IndexedSupplier(13));
}
