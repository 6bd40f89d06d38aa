package app.ui;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * DesiredAddressActivity's shared state: when its areas request may show a failure text again, and its map error
 * choices, a lazy value from IndexedSupplier(9) in LazyThreadSafetyMode.NONE, created at class initialization.
 */
public abstract class LazyValueHolder {
    public static long lastSyncTime;
    public static final Lazy iconIds = LazyKt.lazy(LazyThreadSafetyMode.NONE, new IndexedSupplier(9));
}
