package app.ui;

import app.lazy.LazyFactory;
import app.lazy.LazyMode;

import unnamed.SwitchSupplier;

public abstract class LazyHolder3 {
    /**
     * Created once when the class is first used, from SwitchSupplier(16) with LazyMode.NONE.
     */
    public static final Object lazyValue = LazyFactory.create(LazyMode.NONE, new SwitchSupplier(16));
}
