package app.cache.disk;

import java.io.IOException;
import java.util.ArrayList;

import okio.Path;

/**
 * One cache key with exactly two value slots; each slot has a clean file and a ".tmp" dirty file
 * in the cache directory.
 */
public final class CacheEntry {
    public final DiskLruCache cache;
    public final long[] lengths;
    public final ArrayList cleanFiles;
    public final ArrayList dirtyFiles;
    public final String key;
    public boolean readable;
    public int lockCount;
    public boolean zombie;
    public EntryWriter currentEditor;

    public CacheEntry(DiskLruCache diskLruCache, String key) {
        this.cache = diskLruCache;
        this.key = key;
        this.lengths = new long[2];
        this.cleanFiles = new ArrayList(2);
        this.dirtyFiles = new ArrayList(2);
        StringBuilder sb = new StringBuilder(key);
        sb.append('.');
        // This marks the end of "key." so setLength can trim back before each index. For key "abc"
        // the files are "abc.0", "abc.0.tmp", "abc.1" and "abc.1.tmp".
        int length = sb.length();
        // One clean file and one ".tmp" dirty file per value index.
        for (int i = 0; i < 2; i++) {
            sb.append(i);
            this.cleanFiles.add(this.cache.directory.resolve(sb.toString()));
            sb.append(".tmp");
            this.dirtyFiles.add(this.cache.directory.resolve(sb.toString()));
            sb.setLength(length);
        }
    }

    /**
     * Returns a new handle on this entry, or null if the entry is not readable,
     * is being written, is a zombie or misses one of its clean files.
     */
    public final Editor newEditor() throws IOException {
        if (!this.readable || this.currentEditor != null || this.zombie) {
            return null;
        }
        ArrayList arrayList = this.cleanFiles;
        int size = arrayList.size();
        int i = 0;
        DiskLruCache diskLruCache = this.cache;
        while (i < size) {
            Path classpathRoot = (Path) arrayList.get(i);
            if (!diskLruCache.fileSystem.exists(classpathRoot)) {
                // A clean file is missing: drop the entry.
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // A failed removal is ignored; the caller gets null either way.
                    diskLruCache.removeEntry(this);
                } catch (IOException unused) {
                }
                return null;
            }
            i++;
        }
        // lockCount counts open Editors. Editor.close decrements it and removes a zombie entry
        // when it reaches zero.
        this.lockCount++;
        return new Editor(this.cache, this);
    }
}
