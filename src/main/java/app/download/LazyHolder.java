/*
 * Holds one value that SwitchSupplier(27) builds on first access, with no locking because the lazy
 * mode is NONE.
 */
package app.download;

import addressmatch.SwitchSupplier;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class LazyHolder {
    public static final Object lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SwitchSupplier(27));
}
