/*
 * Holds four lazy values, created as the class loads, each backed by a SwitchSupplier of kind 12
 * to 15. LazyThreadSafetyMode.NONE skips locking, so concurrent first reads are not guarded.
 */
package app.ui;

public abstract class LazyHolder {
    public static final Object lazyFirst;
    public static final Object lazyFourth;
    public static final Object lazySecond;
    public static final Object lazyThird;

    static {
        kotlin.LazyThreadSafetyMode lazyMode = kotlin.LazyThreadSafetyMode.NONE;
        lazyFirst = kotlin.LazyKt.lazy(lazyMode, new unnamed.SwitchSupplier(12));
        lazySecond = kotlin.LazyKt.lazy(lazyMode, new unnamed.SwitchSupplier(13));
        lazyThird = kotlin.LazyKt.lazy(lazyMode, new unnamed.SwitchSupplier(14));
        lazyFourth = kotlin.LazyKt.lazy(lazyMode, new unnamed.SwitchSupplier(15));
    }
}
