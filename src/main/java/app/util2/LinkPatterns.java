/*
 * Shared Linkify settings: an accept-all match filter and three lazy values, each built on first
 * getValue() by an IndexedSupplier. TextTools.addLinks casts these values to Pattern.
 */
package app.util2;

import app.carinput.IndexedSupplier;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LinkPatterns {
    public static final AcceptAllMatchFilter filter =
            new AcceptAllMatchFilter();

    public static final Lazy webPattern$delegate =
            LazyKt.lazy(new IndexedSupplier(20));
    public static final Lazy emailPattern$delegate =
            LazyKt.lazy(new IndexedSupplier(21));

    public static final Lazy phonePattern$delegate =
            LazyKt.lazy(new IndexedSupplier(22));
}
