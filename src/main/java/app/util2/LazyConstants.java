package app.util2;

import app.carinput.IndexedSupplier;
import lazy.CacheDirectories;
import kotlin.LazyKt;

public abstract class LazyConstants {

    /**
     * Lazy value built by LazyFactory from IndexedSupplier index 16.
     */
    public static final CacheDirectories cacheValue = LazyKt.lazy(new IndexedSupplier(16));
}
