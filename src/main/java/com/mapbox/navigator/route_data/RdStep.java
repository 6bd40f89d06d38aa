/*
 * Wraps a native route step by its handle. Every accessor is a native call that reads through the
 * stored peer, so the wrapper keeps no step data of its own. Constructing with a nonzero handle
 * registers a cleaner that releases the native step once this wrapper is unreachable. roadShield
 * and voiceInstructions carry no @NonNull, and the road shield is documented as optional, so
 * callers should expect null from them.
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
public final class RdStep implements RdStepInterface {

    static {
        // Class loading runs the navigation native initializer before any native method here can
        // be called.
        BaseMapboxInitializer.init(MapboxNavigationNativeInitializerImpl.class);
    }

    protected long peer;

    /**
     * @return ::RdCoordinateArrayInterface
     */
    public native @NonNull RdCoordinateArray geometry();

    /**
     * @return String
     */
    public native @NonNull String name();

    /**
     * @return Optional< ::RdRoadShieldInterface >
     */
    public native RdRoadShield roadShield();

    /**
     * @return double
     */
    public native double distance();

    /**
     * @return double
     */
    public native double duration();

    /**
     * @return ::RdDrivingSide
     */
    public native @NonNull RdDrivingSide drivingSide();

    /**
     * @return List< ::RdVoiceInstruction >
     */
    public native List<RdVoiceInstruction> voiceInstructions();

    /**
     * @return List< ::RdIntersectionInterface >
     */
    public native @NonNull List<RdIntersection> intersections();

    /**
     * @return ::RdManeuver
     */
    public native @NonNull RdManeuver maneuver();

    public static native void cleanNativePeer(long nativePeer);

    /**
     * The cleaner is static and captures only the handle, so it does not keep the RdStep
     * reachable.
     */
    public static class RdStepPeerCleaner implements Runnable {
        private long peer;

        public RdStepPeerCleaner(long peer) {
            this.peer = peer;
        }

        @Override
        public void run() {
            RdStep.cleanNativePeer(peer);
        }
    }

    /**
     * @param peer long
     */
    public RdStep(long peer) {
        setPeer(peer);
    }

    private void setPeer(long peer) {
        this.peer = peer;
        // A zero handle gets no cleaner, so cleanNativePeer never receives zero from this
        // constructor.
        if (peer == 0) {
            return;
        }
        CleanerService.register(this, new RdStepPeerCleaner(peer));
    }
}
