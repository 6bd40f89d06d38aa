package app.ui;

import lazy.LazyFactory;
import lazy.LazyMode;

/**
 * Holds two lazily created values.
 */
public abstract class CachedAuxValues {

    /**
     * Each value is built by IdTableFactory only when first requested.
     */
    public static final Object first = LazyFactory.create(LazyMode.NONE, new IdTableFactory(11));
    public static final Object second = LazyFactory.create(LazyMode.NONE, new IdTableFactory(12));
}
