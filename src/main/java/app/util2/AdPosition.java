package app.util2;

import java.util.regex.Matcher;

import app.carinput.IndexedSupplier;
import lazy.LazyFactory;
import lazy.LazyMode;
import lazy.LazyValue;

/**
 * Lazily built patterns and matchers. SYNCHRONIZED entries are initialised once across threads;
 * NONE entries have no such guard.
 */
public abstract class AdPosition {
    public static final Object lazyPattern1 = LazyFactory.create(LazyMode.SYNCHRONIZED, new IndexedSupplier(2));

    public static final Object lazyPattern2 = LazyFactory.create(LazyMode.NONE, new IndexedSupplier(5));

    public static final Object lazyPattern3 = LazyFactory.create(LazyMode.SYNCHRONIZED, new IndexedSupplier(6));

    public static final Object lazyPattern4 = LazyFactory.create(LazyMode.NONE, new IndexedSupplier(7));

    public static final Object lazyPattern5 = LazyFactory.create(LazyMode.SYNCHRONIZED, new IndexedSupplier(8));

    public static final Object lazyMatcher1 = LazyFactory.create(LazyMode.SYNCHRONIZED, new IndexedSupplier(9));

    static {
        LazyFactory.create(LazyMode.SYNCHRONIZED, new IndexedSupplier(10));
    }

    public static final Object lazyMatcher2 = LazyFactory.create(LazyMode.SYNCHRONIZED, new IndexedSupplier(11));

    public static final Object lazyPattern6 = LazyFactory.create(LazyMode.NONE, new IndexedSupplier(12));

    static {
        LazyFactory.create(LazyMode.NONE, new IndexedSupplier(3));
    }

    public static final Object lazyPattern7 = LazyFactory.create(LazyMode.SYNCHRONIZED, new IndexedSupplier(4));

    /**
     * Every caller gets the same stateful Matcher, so reset it with the input before use and do
     * not share it across threads mid-match.
     */
    public static final Matcher getFirstMatcher() {
        return (Matcher) ((LazyValue) lazyMatcher1).getValue();
    }

    public static final Matcher getSecondMatcher() {
        return (Matcher) ((LazyValue) lazyMatcher2).getValue();
    }
}
