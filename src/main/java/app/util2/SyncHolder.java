/*
 * Holds one object built lazily by IndexedSupplier(15), initialized once under Kotlin's
 * synchronized lazy mode.
 */
package app.util2;

import app.carinput.IndexedSupplier;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class SyncHolder {
    public static final Object lock$delegate =
            LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new IndexedSupplier(15));
}
