/*
 * Changes the size limit of the LruCache kept in a TimedCache's stats field while the program
 * runs, and evicts any entries over the new limit at once.
 */
package app.nav;

import app.tasks.TimedCache;
import camera.ResizableBuffer;

public final class CacheTrimmer {
    public final TimedCache cacheHolder;
    public final Object lock;
    public final ResizableBuffer listener;

    public CacheTrimmer(TimedCache timedCache, ResizableBuffer resBuf) {
        this.cacheHolder = timedCache;
        this.listener = resBuf;
        this.lock = new Object();
    }

    public final void setMaxSize(long maxSize) {
        // The lock belongs to this trimmer, so it orders only calls made through this object.
        synchronized (this.lock) {
            ((LruCache) this.cacheHolder.stats).maxSize = maxSize;
            ((LruCache) this.cacheHolder.stats).trimToSize(maxSize);
        }
    }
}
