package app.ui;

import stdlib.CacheDirectories;
import kotlin.LazyKt;

public abstract class SharedLazy {
    /**
     * Assigned once, in the static initializer, when the class loads.
     */
    public static final CacheDirectories value;

    static {
        value = LazyKt.lazy(new unnamed.SwitchSupplier(19));
    }
}
