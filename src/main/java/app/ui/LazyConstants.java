package app.ui;

public abstract class LazyConstants {
    /**
     * Static finals, so each is created once, when this class first initializes.
     */
    public static final Object lazyFirst = pe.aux.a(pe.con.NONE, new IndexedSupplier(23));
    public static final Object lazySecond = pe.aux.a(pe.con.NONE, new IndexedSupplier(24));
}
