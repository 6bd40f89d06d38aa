// Stand-in for Mapbox's EventsServiceResponseCallback: only the members the app's code uses.
package com.mapbox.common;

public interface EventsServiceResponseCallback {
    void run(com.mapbox.bindgen.Expected result);
}
