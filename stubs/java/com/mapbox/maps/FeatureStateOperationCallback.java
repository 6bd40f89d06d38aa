// Stand-in for Mapbox's FeatureStateOperationCallback: only the members the app's code uses.
package com.mapbox.maps;

public interface FeatureStateOperationCallback {
    void run(com.mapbox.bindgen.Expected result);
}
