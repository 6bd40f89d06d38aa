/*
 * Holds two lazily built values, made by SwitchSupplier ids 9 and 10. Each is computed on first
 * access.
 */
package app.lifecycle2;

import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.SwitchSupplier;

public abstract class Suppliers {
   public static final Lazy primary = LazyKt.lazy(new SwitchSupplier(9));
   public static final Lazy secondary = LazyKt.lazy(new SwitchSupplier(10));
}
