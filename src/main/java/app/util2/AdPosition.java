/*
 * Static holders of lazily built values, each produced on its first getValue() by an
 * IndexedSupplier chosen by index. Only the two entries that yield a Matcher have accessors here.
 * SYNCHRONIZED entries initialize once even when several threads race, while NONE entries skip
 * locking.
 */
package app.util2;

import java.util.regex.Matcher;

import app.carinput.IndexedSupplier;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

public abstract class AdPosition {
    public static final Object lazyPattern1 = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new IndexedSupplier(2));

    /**
     * NONE mode takes no lock, so this value has to be first read from a single thread.
     */
    public static final Object lazyPattern2 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new IndexedSupplier(5));

    public static final Object lazyPattern3 = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new IndexedSupplier(6));

    public static final Object lazyPattern4 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new IndexedSupplier(7));

    public static final Object lazyPattern5 = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new IndexedSupplier(8));

    public static final Object lazyMatcher1 = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new IndexedSupplier(9));

    static {
        LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new IndexedSupplier(10));
    }

    public static final Object lazyMatcher2 = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new IndexedSupplier(11));

    public static final Object lazyPattern6 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new IndexedSupplier(12));

    static {
        LazyKt.lazy(LazyThreadSafetyMode.NONE, new IndexedSupplier(3));
    }

    public static final Object lazyPattern7 = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new IndexedSupplier(4));

    /**
     * Every call returns the one Matcher built on first access, so its reset and match state
     * carries over between callers.
     */
    public static final Matcher getFirstMatcher() {
        return (Matcher) ((Lazy) lazyMatcher1).getValue();
    }

    public static final Matcher getSecondMatcher() {
        return (Matcher) ((Lazy) lazyMatcher2).getValue();
    }
}
