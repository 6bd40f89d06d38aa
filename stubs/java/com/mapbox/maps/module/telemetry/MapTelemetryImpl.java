// Stand-in for Mapbox's MapTelemetryImpl (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.maps.module.telemetry;

public class MapTelemetryImpl {

    public static void b(com.mapbox.bindgen.Expected a0) {
    }

    public static void a(com.mapbox.bindgen.Expected a0) {
    }

    public static void c(com.mapbox.bindgen.Expected a0) {
    }
}
