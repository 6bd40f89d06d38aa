/*
 * Holds the size and metadata for an object that is kept only through a weak reference, so this
 * entry does not stop that object from being garbage collected.
 */
package app.nav;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakCacheEntry {
    public final WeakReference ownerRef;
    public final Map metadata;
    public final long size;

    public WeakCacheEntry(WeakReference weakReference, Map map, long size) {
        this.ownerRef = weakReference;
        this.metadata = map;
        this.size = size;
    }
}
