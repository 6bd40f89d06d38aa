/*
 * Holds one static lazy value, built by SwitchSupplier(18) on first access with no
 * synchronization.
 */
package app.ui;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class ServiceHolder {
    public static final Object serviceValue = LazyKt.lazy(LazyThreadSafetyMode.NONE, new unnamed.SwitchSupplier(18));
}
