// Stand-in for Mapbox's QueryRenderedFeaturesCallback: only the members the app's code uses.
package com.mapbox.maps;

public interface QueryRenderedFeaturesCallback {
    void run(com.mapbox.bindgen.Expected result);
}
