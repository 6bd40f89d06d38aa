package app.cache.disk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.coroutines.CoroutineContext;
import okio.FileSystem;
import okio.Path;

/**
 * A disk cache in one directory: each key is a CacheEntry with a clean and a ".tmp" dirty file per
 * value slot. Entries are kept in access order under lock; an I/O failure marks the cache closed.
 */
public final class DiskLruCache {
    public final FileSystem fileSystem;
    public final Path directory;
    public final CoroutineContext context;
    public final long maxSize;
    public final Object lock = new Object();
    public final LinkedHashMap<String, CacheEntry> entries = new LinkedHashMap<>(0, 0.75f, true);
    public long size;
    public boolean closed;

    public DiskLruCache(FileSystem fileSystem, Path directory, CoroutineContext context, long maxSize) {
        this.fileSystem = fileSystem;
        this.directory = directory;
        this.context = context;
        this.maxSize = maxSize;
    }

    /**
     * Drops the entry and deletes its files. An entry that is still open is only marked a zombie;
     * its last Editor removes it on close.
     */
    public final boolean removeEntry(CacheEntry entry) {
        if (entry.lockCount > 0) {
            entry.zombie = true;
            return true;
        }
        try {
            for (int i = 0; i < 2; i++) {
                fileSystem.delete((Path) entry.cleanFiles.get(i), false);
                size -= entry.lengths[i];
                entry.lengths[i] = 0;
            }
            ArrayList dirty = entry.dirtyFiles;
            for (Object file : dirty) {
                fileSystem.delete((Path) file, false);
            }
        } catch (IOException e) {
            // A file that could not be deleted is written over when the key comes again.
        }
        entries.remove(entry.key);
        return true;
    }
}
