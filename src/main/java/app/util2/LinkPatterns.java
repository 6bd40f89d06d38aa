package app.util2;

import app.carinput.IndexedSupplier;
import lazy.CacheDirectories;
import lazy.LazyFactory;

/**
 * Patterns are built on first getValue. filter is shared by the phone pass in TextTools.addLinks.
 */
public abstract class LinkPatterns {
    public static final AcceptAllMatchFilter filter =
            new AcceptAllMatchFilter();

    public static final CacheDirectories webPattern$delegate =
            LazyFactory.createDefault(new IndexedSupplier(20));
    public static final CacheDirectories emailPattern$delegate =
            LazyFactory.createDefault(new IndexedSupplier(21));

    public static final CacheDirectories phonePattern$delegate =
            LazyFactory.createDefault(new IndexedSupplier(22));
}
