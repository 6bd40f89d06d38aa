package app.ui;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Lazy value from IndexedSupplier(13) in LazyThreadSafetyMode.NONE, created at class initialization.
 */
public abstract class LazyConstantHolder {
    public static final Object lazyValue = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyValueFactory(13));
}
