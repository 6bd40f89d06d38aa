package app.ui;

import lazy.LazyFactory;
import lazy.LazyMode;

public abstract class LazyConstants2 {
    /**
     * Each id table is built through IdTableFactory with its own argument, 19 or 20.
     */
    public static final Object lazyFirst = LazyFactory.create(LazyMode.NONE, new IdTableFactory(19));
    public static final Object lazySecond = LazyFactory.create(LazyMode.NONE, new IdTableFactory(20));
}
