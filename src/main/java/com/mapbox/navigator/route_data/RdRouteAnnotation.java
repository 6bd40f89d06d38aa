/*
 * Wraps a native route annotation object through its long handle, and legAnnotations reads through
 * that handle with a native call. The constructor stores the handle and, unless it is zero,
 * registers a cleaner with CleanerService that passes the handle to cleanNativePeer once this
 * wrapper becomes unreachable.
 */
package com.mapbox.navigator.route_data;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.CleanerService;
import com.mapbox.common.BaseMapboxInitializer;
import com.mapbox.navigator.MapboxNavigationNativeInitializerImpl;

import java.util.List;

/**
 * @hide
 */
public final class RdRouteAnnotation implements RdRouteAnnotationInterface {

    static {
        BaseMapboxInitializer.init(MapboxNavigationNativeInitializerImpl.class);
    }

    protected long peer;

    /**
     * @return List< RdLegAnnotation >
     */
    public native @NonNull List<RdLegAnnotation> legAnnotations();

    public static native void cleanNativePeer(long nativePeer);

    /**
     * The cleaner is a static nested class that holds only the handle value, not the outer
     * wrapper.
     */
    public static class RdRouteAnnotationPeerCleaner implements Runnable {
        private long peer;

        public RdRouteAnnotationPeerCleaner(long peer) {
            this.peer = peer;
        }

        @Override
        public void run() {
            RdRouteAnnotation.cleanNativePeer(peer);
        }
    }

    /**
     * @param peer long
     */
    public RdRouteAnnotation(long peer) {
        setPeer(peer);
    }

    private void setPeer(long peer) {
        this.peer = peer;
        // A zero handle is stored but gets no cleaner, so this path never calls cleanNativePeer
        // with zero.
        if (peer == 0) {
            return;
        }
        CleanerService.register(this, new RdRouteAnnotationPeerCleaner(peer));
    }
}
