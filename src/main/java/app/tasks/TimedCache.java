package app.tasks;

import app.model2.ChatMessage;

import java.util.Map;

public final class TimedCache {
    public final long ttlMillis;
    public final Object stats;
    public final Object delegate;
    public TimedCache(long ttlMillis, camera.Do delegate) {
        this.ttlMillis = ttlMillis;
        this.delegate = delegate;
        this.stats = new r6.new_(this, ttlMillis);
    }

    // Entries larger than the cache's limit go to the delegate instead
    public void put(app.nav.Do key, app.lazy.Byte time, Map map, long uptimeMillis) {
        r6.new_ cache = (r6.new_) stats;
        long maxSize = cache.b;
        Map accessOrderMap = cache.a;
        if (uptimeMillis > maxSize) {
            Object obj = accessOrderMap.remove(key);
            if (obj != null) {
                app.nav.Do k = key;
                cache.c = cache.b() - cache.c(k, obj);
                cache.a(k, obj, null);
            }
            ((camera.Do) delegate).f(key, time, map, uptimeMillis);
            return;
        }
        app.nav.Int entry = new app.nav.Int(time, map, uptimeMillis);
        Object obj2 = accessOrderMap.put(key, entry);
        long currentSize = cache.b();
        // Adds the new entry's size, then subtracts the size of any entry it replaced.
        cache.c = cache.c(key, entry) + currentSize;
        if (obj2 != null) {
            app.nav.Int e = entry;
            cache.c = cache.b() - cache.c(key, obj2);
            cache.a(key, obj2, e);
        }
        cache.d(cache.b);
    }

    /**
     * Here stats holds a String, so put() on an instance built this way throws ClassCastException.
     */
    public TimedCache(ChatMessage[] idPayload, String formatString, long variant) {
        this.delegate = idPayload;
        this.stats = formatString;
        this.ttlMillis = variant;
    }
}
