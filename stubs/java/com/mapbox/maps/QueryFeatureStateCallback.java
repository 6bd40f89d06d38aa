// Stand-in for Mapbox's QueryFeatureStateCallback: only the members the app's code uses.
package com.mapbox.maps;

public interface QueryFeatureStateCallback {
    void run(com.mapbox.bindgen.Expected result);
}
