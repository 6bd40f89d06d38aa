package app.util2;

import app.carinput.IndexedSupplier;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class LazyTokens {

    /**
     * Lazy objects built with LazyThreadSafetyMode.NONE from IndexedSupplier indices 17 and 18.
     */
    public static final Object fastToken = LazyKt.lazy(LazyThreadSafetyMode.NONE, new IndexedSupplier(17));
    public static final Object slowToken = LazyKt.lazy(LazyThreadSafetyMode.NONE, new IndexedSupplier(18));
}
