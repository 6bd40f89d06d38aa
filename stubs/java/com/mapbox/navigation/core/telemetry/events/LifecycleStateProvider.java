// Stand-in for Mapbox's LifecycleStateProvider (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.navigation.core.telemetry.events;

public class LifecycleStateProvider {

    public static void b(com.mapbox.navigation.core.telemetry.events.LifecycleStateProvider a0, com.mapbox.bindgen.Expected a1) {
    }
}
