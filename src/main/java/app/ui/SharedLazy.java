/*
 * Holds one process-wide lazy value, computed on first access by SwitchSupplier(19).
 */
package app.ui;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class SharedLazy {
    public static final Lazy value;

    static {
        value = LazyKt.lazy(new unnamed.SwitchSupplier(19));
    }
}
