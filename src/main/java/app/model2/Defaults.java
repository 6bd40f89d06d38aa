package app.model2;

import lazy.LazyFactory;
import lazy.LazyMode;
import app.assetcache.ConfigProvider;

public abstract class Defaults {
    /**
     * One shared instance for every caller, created when this class is first initialized.
     */
    public static final Object defaultValue = LazyFactory.create(LazyMode.NONE, new ConfigProvider(10));
}
