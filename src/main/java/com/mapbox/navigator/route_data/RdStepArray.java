package com.mapbox.navigator.route_data;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.CleanerService;
import com.mapbox.common.BaseMapboxInitializer;
import com.mapbox.navigator.MapboxNavigationNativeInitializerImpl;

/**
 * * The abstract array containing elements of specified type.
 */
public final class RdStepArray implements RdStepArrayInterface {

    static {
        // Class-load initialization of the native library, needed before get() or size() is
        // called.
        BaseMapboxInitializer.init(MapboxNavigationNativeInitializerImpl.class);
    }

    protected long peer;

    /**
     * Get an element from array.
     * @param index of element
     * @return value
     */
    public native @NonNull RdStep get(long index);

    /**
     * @return size of this array
     */
    public native long size();

    public static native void cleanNativePeer(long nativePeer);

    /**
     * Captures the handle alone; a reference to the wrapper would keep it reachable forever.
     */
    public static class RdStepArrayPeerCleaner implements Runnable {
        private long peer;

        public RdStepArrayPeerCleaner(long peer) {
            this.peer = peer;
        }

        @Override
        public void run() {
            RdStepArray.cleanNativePeer(peer);
        }
    }

    /**
     * @param peer long
     */
    public RdStepArray(long peer) {
        setPeer(peer);
    }

    private void setPeer(long peer) {
        this.peer = peer;
        // Nothing native to free for a zero handle.
        if (peer == 0) {
            return;
        }
        CleanerService.register(this, new RdStepArrayPeerCleaner(peer));
    }
}
