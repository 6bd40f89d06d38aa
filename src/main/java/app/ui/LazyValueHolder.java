package app.ui;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Lazy value from IndexedSupplier(9) in LazyThreadSafetyMode.NONE, created at class initialization.
 */
public abstract class LazyValueHolder {
    public static long timestamp;
    public static final Object lazyValue = LazyKt.lazy(LazyThreadSafetyMode.NONE, new IndexedSupplier(9));
}
