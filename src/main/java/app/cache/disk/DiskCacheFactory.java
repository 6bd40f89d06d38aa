package app.cache.disk;

import okio.Path;
import okio.FileSystem;

public final class DiskCacheFactory {

    public final FileSystem fileSystem;
    public final DiskLruCache cache;

    /**
     * j comes first here but is the last DiskLruCache argument.
     */
    public DiskCacheFactory(long j, Path classpathRoot, FileSystem char2, kotlin.coroutines.EmptyCoroutineContext auxVar) {
        this.fileSystem = char2;
        this.cache = new DiskLruCache(char2, classpathRoot, auxVar, j);
    }
}
