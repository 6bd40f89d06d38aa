// Stand-in for Mapbox Maps' MapLoadingErrorCallback.
package com.mapbox.maps;

public interface MapLoadingErrorCallback {
    void run(MapLoadingError error);
}
