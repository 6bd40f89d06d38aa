// Stand-in for Mapbox's SnapshotCompleteCallback: only the members the app's code uses.
package com.mapbox.maps;

public interface SnapshotCompleteCallback {
    void run(com.mapbox.bindgen.Expected result);
}
