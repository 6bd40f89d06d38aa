package app.util2;

import app.carinput.IndexedSupplier;
import lazy.CacheDirectories;
import kotlin.LazyKt;

/**
 * Patterns are built on first getValue. filter is shared by the phone pass in TextTools.addLinks.
 */
public abstract class LinkPatterns {
    public static final AcceptAllMatchFilter filter =
            new AcceptAllMatchFilter();

    public static final CacheDirectories webPattern$delegate =
            LazyKt.lazy(new IndexedSupplier(20));
    public static final CacheDirectories emailPattern$delegate =
            LazyKt.lazy(new IndexedSupplier(21));

    public static final CacheDirectories phonePattern$delegate =
            LazyKt.lazy(new IndexedSupplier(22));
}
