package app.ui;

import stdlib.CacheDirectories;
import stdlib.LazyFactory;

public abstract class SharedLazy {
    /**
     * Assigned once, in the static initializer, when the class loads.
     */
    public static final CacheDirectories value;

    static {
        value = LazyFactory.create(new unnamed.SwitchSupplier(19));
    }
}
