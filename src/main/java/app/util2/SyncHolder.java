package app.util2;

import app.carinput.IndexedSupplier;
import lazy.LazyFactory;
import lazy.LazyMode;

/**
 * Built on first access in SYNCHRONIZED mode.
 */
public abstract class SyncHolder {
    public static final Object lock$delegate =
            LazyFactory.create(LazyMode.SYNCHRONIZED, new IndexedSupplier(15));
}
