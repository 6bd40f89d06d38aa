/*
 * Holds one shared static weak reference, which starts out referring to nothing and does not keep
 * its referent alive.
 */
package filekit;

import java.lang.ref.WeakReference;

public abstract class InstanceCache {

    public InstanceCache() {}

    public static WeakReference instanceRef;

    static {
        InstanceCache.instanceRef = new WeakReference((Object) null);
    }
}
