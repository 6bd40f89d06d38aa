/*
 * Holds one shared kotlin Lazy whose initializer is ConfigProvider(10), created in
 * LazyThreadSafetyMode.NONE.
 */
package app.model2;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import app.assetcache.ConfigProvider;

public abstract class Defaults {
    public static final Object defaultValue = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ConfigProvider(10));
}
