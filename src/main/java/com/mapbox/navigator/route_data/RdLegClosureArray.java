package com.mapbox.navigator.route_data;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.CleanerService;
import com.mapbox.common.BaseMapboxInitializer;
import com.mapbox.navigator.MapboxNavigationNativeInitializerImpl;

/**
 * * The abstract array containing elements of specified type.
 */
public final class RdLegClosureArray implements RdLegClosureArrayInterface {

    static {
        // Class-load hook that initializes the native library before any native method here runs.
        BaseMapboxInitializer.init(MapboxNavigationNativeInitializerImpl.class);
    }

    protected long peer;

    /**
     * Get an element from array.
     * @param index of element
     * @return value
     */
    public native @NonNull RdLegClosure get(long index);

    /**
     * @return size of this array
     */
    public native long size();

    public static native void cleanNativePeer(long nativePeer);

    /**
     * Keeps only the raw handle, never the wrapper, so registering it does not stop the wrapper
     * from being collected.
     */
    public static class RdLegClosureArrayPeerCleaner implements Runnable {
        private long peer;

        public RdLegClosureArrayPeerCleaner(long peer) {
            this.peer = peer;
        }

        @Override
        public void run() {
            RdLegClosureArray.cleanNativePeer(peer);
        }
    }

    /**
     * @param peer long
     */
    public RdLegClosureArray(long peer) {
        setPeer(peer);
    }

    private void setPeer(long peer) {
        this.peer = peer;
        // Zero means no native object; skip registering a cleaner.
        if (peer == 0) {
            return;
        }
        CleanerService.register(this, new RdLegClosureArrayPeerCleaner(peer));
    }
}
