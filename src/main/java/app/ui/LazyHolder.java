package app.ui;

/**
 * Four lazily created values, each built by SwitchSupplier with its own kind from 12 to 15.
 */
public abstract class LazyHolder {
    public static final Object lazyFirst;
    public static final Object lazyFourth;
    public static final Object lazySecond;
    public static final Object lazyThird;

    static {
        pe.con lazyMode = pe.con.NONE;
        lazyFirst = pe.aux.a(lazyMode, new unnamed.SwitchSupplier(12));
        lazySecond = pe.aux.a(lazyMode, new unnamed.SwitchSupplier(13));
        lazyThird = pe.aux.a(lazyMode, new unnamed.SwitchSupplier(14));
        lazyFourth = pe.aux.a(lazyMode, new unnamed.SwitchSupplier(15));
    }
}
