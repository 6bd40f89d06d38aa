package app.cache.disk;

import okio.Path;
import okio.FileSystem;

public final class DiskCacheFactory {

    public final FileSystem fileSystem;
    public final DiskLruCache cache;

    /**
     * maxSize comes first here but is the last DiskLruCache argument.
     */
    public DiskCacheFactory(long maxSize, Path directory, FileSystem fileSystem, kotlin.coroutines.EmptyCoroutineContext context) {
        this.fileSystem = fileSystem;
        this.cache = new DiskLruCache(fileSystem, directory, context, maxSize);
    }
}
