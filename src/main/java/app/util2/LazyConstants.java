/*
 * Holds one process-wide Kotlin Lazy whose value comes from IndexedSupplier with index 16 on first
 * access.
 */
package app.util2;

import app.carinput.IndexedSupplier;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LazyConstants {

    public static final Lazy cacheValue = LazyKt.lazy(new IndexedSupplier(16));
}
