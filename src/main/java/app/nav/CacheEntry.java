/*
 * Bundles a cached value with its metadata map and its size, which LruCache adds up and checks
 * against its limit.
 */
package app.nav;

import app.lazy.CachedValue;

import java.util.Map;

public final class CacheEntry {
    public final CachedValue value;
    public final Map metadata;
    public final long size;

    public CacheEntry(CachedValue value, Map map, long size) {
        this.value = value;
        this.metadata = map;
        this.size = size;
    }
}
