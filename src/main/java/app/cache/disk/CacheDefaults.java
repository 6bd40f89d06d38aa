/*
 * Holds one shared value made through LazyKt.lazy from a ProviderFactory with argument 29, so it
 * is built on first access and not at class load.
 */
package app.cache.disk;

import app.sound.ProviderFactory;
import lazy.CacheDirectories;
import kotlin.LazyKt;

public abstract class CacheDefaults {
    public static final CacheDirectories defaults;

    static {
        defaults = LazyKt.lazy(new ProviderFactory(29));
    }
}
