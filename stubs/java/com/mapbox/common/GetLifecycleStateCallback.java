// Stand-in for Mapbox's GetLifecycleStateCallback: only the members the app's code uses.
package com.mapbox.common;

public interface GetLifecycleStateCallback {
    void run(com.mapbox.bindgen.Expected result);
}
