package app.cache.disk;

/**
 * Keeps a cache entry locked while open; closing it releases the lock.
 */
public final class Editor implements AutoCloseable {
    public final DiskLruCache cache;
    public final CacheEntry entry;
    public boolean closed;

    public Editor(DiskLruCache diskLruCache, CacheEntry cacheEntry) {
        this.cache = diskLruCache;
        this.entry = cacheEntry;
    }

    /**
     * Releases the entry once; a zombie entry is removed when its last handle closes.
     */
    @Override
    public final void close() {
        // The closed flag makes repeat calls no-ops, so each Editor lowers lockCount at most once.
        if (this.closed) {
            return;
        }
        this.closed = true;
        DiskLruCache diskLruCache = this.cache;
        synchronized (diskLruCache.lock) {
            CacheEntry cacheEntry = this.entry;
            // The decrement and the zombie check run together under the cache lock.
            int i = cacheEntry.lockCount - 1;
            cacheEntry.lockCount = i;
            if (i == 0 && cacheEntry.zombie) {
                diskLruCache.removeEntry(cacheEntry);
            }
        }
    }
}
