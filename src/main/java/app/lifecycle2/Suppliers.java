package app.lifecycle2;

import core.CacheDirectories;
import kotlin.LazyKt;
import unnamed.SwitchSupplier;

public abstract class Suppliers {
   /**
    * Both holders use SwitchSupplier and differ only in the argument, 9 or 10.
    */
   public static final CacheDirectories primary = LazyKt.lazy(new SwitchSupplier(9));
   public static final CacheDirectories secondary = LazyKt.lazy(new SwitchSupplier(10));
}
