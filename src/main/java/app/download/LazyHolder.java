package app.download;

import addressmatch.SwitchSupplier;

import app.lazy.LazyFactory;
import app.lazy.LazyMode;

public abstract class LazyHolder {
    /**
     * Shared instance, built by the supplier on first access.
     */
    public static final Object lazyInstance = LazyFactory.lazy(LazyMode.NONE, new SwitchSupplier(27));
}
