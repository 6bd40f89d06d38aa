package app.util2;

import app.carinput.IndexedSupplier;
import lazy.LazyFactory;
import lazy.LazyMode;

public abstract class LazyTokens {

    /**
     * Lazy objects built with LazyMode.NONE from IndexedSupplier indices 17 and 18.
     */
    public static final Object fastToken = LazyFactory.createWithMode(LazyMode.NONE, new IndexedSupplier(17));
    public static final Object slowToken = LazyFactory.createWithMode(LazyMode.NONE, new IndexedSupplier(18));
}
