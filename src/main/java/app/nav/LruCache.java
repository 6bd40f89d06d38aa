/*
 * Keeps CacheEntry values in access order and evicts the least recently used ones while their
 * summed sizes exceed a limit, reporting each eviction to the owner's delegate. The running total
 * is cached, and -1 marks it as unknown so that size recounts it.
 */
package app.nav;

import app.callbacks.CallbackHub;
import app.tasks.TimedCache;
import camera.ResizableBuffer;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class LruCache {
    public long cachedSize;
    public final TimedCache owner;
    /**
     * The third argument true puts the map in access order, so its first entry is the least
     * recently read or written one.
     */
    public final LinkedHashMap map = new LinkedHashMap(0, 0.75f, true);
    public long maxSize;

    public LruCache(TimedCache owner, long maxSize) {
        this.owner = owner;
        this.maxSize = maxSize;
        if (maxSize <= 0) {
            CallbackHub.throwIllegalArgumentMsg("maxSize <= 0");
            throw null;
        }
    }

    public final void onEntryEvicted(Object key, Object value, CacheEntry cacheEntry) {
        ((ResizableBuffer) this.owner.delegate).registerObserver((RouteKey) key, ((CacheEntry) value).value, ((CacheEntry) value).metadata, ((CacheEntry) value).size);
    }

    public final long size() {
        Iterator it;
        // -1 means the total is unknown, so it is summed again from every entry.
        if (this.cachedSize == -1) {
            long size = 0;
            it = this.map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                size += safeSizeOf(entry.getKey(), entry.getValue());
            }
            this.cachedSize = size;
        }
        return this.cachedSize;
    }

    public final long safeSizeOf(Object key, Object value) {
        try {
            long size = ((CacheEntry) value).size;
            if (size < 0) {
                throw new IllegalStateException(("sizeOf(" + key + ", " + value + ") returned a negative value: " + size).toString());
            }
            return size;
        } catch (Exception e) {
            // Marking the total unknown makes the next size call recount before the exception is
            // passed on.
            this.cachedSize = -1L;
            throw e;
        }
    }

    /**
     * For entries sized 40, 30 and 50 with a limit of 100, the total of 120 is too high, so the
     * first entry (40) is evicted and the loop stops at 80.
     */
    public final void trimToSize(long maxSize) {
        while (size() > maxSize) {
            if (this.map.isEmpty() && size() != 0) {
                throw new IllegalStateException("sizeOf() is returning inconsistent values");
            }
            // With an empty map and a total of 0 this is reached only for a negative limit; with a
            // limit of -1, 0 > -1 holds, so the method returns here instead of looping forever.
            if (this.map.isEmpty()) {
                return;
            }
            // evict the least recently used entry
            Map.Entry entry = (Map.Entry) CollectionsKt.first((Iterable) this.map.entrySet());
            Object key = entry.getKey();
            Object value = entry.getValue();
            this.map.remove(key);
            this.cachedSize = size() - safeSizeOf(key, value);
            onEntryEvicted(key, value, null);
        }
    }
}
