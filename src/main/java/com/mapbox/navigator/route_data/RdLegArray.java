package com.mapbox.navigator.route_data;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.CleanerService;
import com.mapbox.common.BaseMapboxInitializer;
import com.mapbox.navigator.MapboxNavigationNativeInitializerImpl;

/**
 * * The abstract array containing elements of specified type.
 */
public final class RdLegArray implements RdLegArrayInterface {

    static {
        // Runs on class load so the native library is ready before any native call.
        BaseMapboxInitializer.init(MapboxNavigationNativeInitializerImpl.class);
    }

    protected long peer;

    /**
     * Get an element from array.
     * @param index of element
     * @return value
     */
    public native @NonNull RdLeg get(long index);

    /**
     * @return size of this array
     */
    public native long size();

    public static native void cleanNativePeer(long nativePeer);

    /**
     * Static and holding only the handle, so the wrapper can still become unreachable and be
     * cleaned.
     */
    public static class RdLegArrayPeerCleaner implements Runnable {
        private long peer;

        public RdLegArrayPeerCleaner(long peer) {
            this.peer = peer;
        }

        @Override
        public void run() {
            RdLegArray.cleanNativePeer(peer);
        }
    }

    /**
     * @param peer long
     */
    public RdLegArray(long peer) {
        setPeer(peer);
    }

    private void setPeer(long peer) {
        this.peer = peer;
        // A zero handle has no native object to free, so no cleaner is registered.
        if (peer == 0) {
            return;
        }
        CleanerService.register(this, new RdLegArrayPeerCleaner(peer));
    }
}
