package app.lifecycle2;

import core.CacheDirectories;
import core.LazyFactory;
import unnamed.SwitchSupplier;

public abstract class Suppliers {
   /**
    * Both holders use SwitchSupplier and differ only in the argument, 9 or 10.
    */
   public static final CacheDirectories primary = LazyFactory.create(new SwitchSupplier(9));
   public static final CacheDirectories secondary = LazyFactory.create(new SwitchSupplier(10));
}
