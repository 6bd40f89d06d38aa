// Stand-in for Mapbox's LifecycleMonitorAndroid (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.common;

public class LifecycleMonitorAndroid {

    /** Hands a state change to one registered observer (the entry's key); nothing watches the app's lifecycle here. */
    public static void b(java.util.Map.Entry<?, ?> entry, LifecycleState state) {
    }

    /** Hands a monitoring state change to one registered observer (the entry's key); nothing watches here. */
    public static void d(java.util.Map.Entry<?, ?> entry, LifecycleMonitoringState state, String reason) {
    }
}
