// Stand-in for Mapbox's TelemetryUtilsResponseCallback: only the members the app's code uses.
package com.mapbox.common;

public interface TelemetryUtilsResponseCallback {
    void run(com.mapbox.bindgen.Expected result);
}
