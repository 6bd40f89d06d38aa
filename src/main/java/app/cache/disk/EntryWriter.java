package app.cache.disk;

/**
 * The writer of a cache entry while its dirty files are written; while an entry has one
 * (CacheEntry.currentEditor), no reader is handed out.
 */
public final class EntryWriter {
    public final CacheEntry entry;

    public EntryWriter(CacheEntry entry) {
        this.entry = entry;
    }
}
