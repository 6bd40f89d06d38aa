/*
 * Two lazy values from IndexedSupplier; mode NONE uses no locking, so access them from one thread.
 */
package app.ui;

public abstract class LazyConstants {
    public static final Object lazyFirst = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new IndexedSupplier(23));
    public static final Object lazySecond = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new IndexedSupplier(24));
}
