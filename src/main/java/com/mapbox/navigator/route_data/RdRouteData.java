/*
 * Exposes a native route's data, such as its legs, geometry, waypoints, totals, weight name and
 * voice locale, through native getters that read the stored handle. Constructing with a nonzero
 * handle registers a cleaner that passes the handle to cleanNativePeer after the wrapper is
 * collected; a zero handle is kept but nothing is registered. The getters return concrete wrappers
 * such as RdLegArray, which narrows the interface's return types.
 */
package com.mapbox.navigator.route_data;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.CleanerService;
import com.mapbox.common.BaseMapboxInitializer;
import com.mapbox.navigator.MapboxNavigationNativeInitializerImpl;

/**
 * @hide
 */
public final class RdRouteData implements RdRouteDataInterface {

    static {
        BaseMapboxInitializer.init(MapboxNavigationNativeInitializerImpl.class);
    }

    protected long peer;

    /**
     * @return ::RdLegArrayInterface
     */
    public native @NonNull RdLegArray legs();

    /**
     * @return ::RdCoordinateArrayInterface
     */
    public native @NonNull RdCoordinateArray geometry();

    /**
     * @return ::RdWaypointArrayInterface
     */
    public native @NonNull RdWaypointArray waypoints();

    /**
     * @return double
     */
    public native double duration();

    /**
     * @return double
     */
    public native double distance();

    /**
     * @return double
     */
    public native double weight();

    /**
     * @return String
     */
    public native @NonNull String weightName();

    /**
     * @return String
     */
    public native @NonNull String voiceLocale();

    public static native void cleanNativePeer(long nativePeer);

    /**
     * The cleaner is static, so it holds no reference to the wrapper it cleans up, only the handle
     * to release.
     */
    public static class RdRouteDataPeerCleaner implements Runnable {
        private long peer;

        public RdRouteDataPeerCleaner(long peer) {
            this.peer = peer;
        }

        @Override
        public void run() {
            RdRouteData.cleanNativePeer(peer);
        }
    }

    /**
     * @param peer long
     */
    public RdRouteData(long peer) {
        setPeer(peer);
    }

    private void setPeer(long peer) {
        this.peer = peer;
        // With a zero handle the method stops here, so cleanNativePeer is never reached with zero.
        if (peer == 0) {
            return;
        }
        CleanerService.register(this, new RdRouteDataPeerCleaner(peer));
    }
}
