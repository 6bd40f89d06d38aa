/*
 * Size-bounded cache in front of a ResizableBuffer: put stores route entries in an
 * app.nav.LruCache built with ttlMillis and passes oversized ones to the delegate. The second
 * constructor fills the same fields with unrelated values, and put only works on instances from
 * the first, since it casts stats and delegate.
 */
package app.tasks;

import app.model2.ChatMessage;

import java.util.Map;

public final class TimedCache {
    public final long ttlMillis;
    public final Object stats;
    public final Object delegate;
    public TimedCache(long ttlMillis, camera.ResizableBuffer delegate) {
        this.ttlMillis = ttlMillis;
        this.delegate = delegate;
        this.stats = new app.nav.LruCache(this, ttlMillis);
    }

    // Entries larger than the cache's limit go to the delegate instead
    public void put(app.nav.RouteKey key, app.lazy.CachedValue time, Map map, long uptimeMillis) {
        app.nav.LruCache cache = (app.nav.LruCache) stats;
        long maxSize = cache.maxSize;
        Map accessOrderMap = cache.map;
        // The last argument is compared with maxSize: with maxSize 100, a value of 150 drops any
        // cached entry for the key and goes to the delegate, while 80 is stored.
        if (uptimeMillis > maxSize) {
            Object obj = accessOrderMap.remove(key);
            if (obj != null) {
                app.nav.RouteKey k = key;
                cache.cachedSize = cache.size() - cache.safeSizeOf(k, obj);
                cache.onEntryEvicted(k, obj, null);
            }
            ((camera.ResizableBuffer) delegate).registerObserver(key, time, map, uptimeMillis);
            return;
        }
        app.nav.CacheEntry entry = new app.nav.CacheEntry(time, map, uptimeMillis);
        Object obj2 = accessOrderMap.put(key, entry);
        long currentSize = cache.size();
        // The new entry's size is added before the replaced one's is subtracted; onEntryEvicted
        // gets the new entry as its third argument here but null in the oversized path, and
        // trimToSize then evicts down to maxSize.
        cache.cachedSize = cache.safeSizeOf(key, entry) + currentSize;
        if (obj2 != null) {
            app.nav.CacheEntry e = entry;
            cache.cachedSize = cache.size() - cache.safeSizeOf(key, obj2);
            cache.onEntryEvicted(key, obj2, e);
        }
        cache.trimToSize(cache.maxSize);
    }

    public TimedCache(ChatMessage[] idPayload, String formatString, long variant) {
        this.delegate = idPayload;
        this.stats = formatString;
        this.ttlMillis = variant;
    }
}
