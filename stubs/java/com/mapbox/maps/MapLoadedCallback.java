// Stand-in for Mapbox Maps' MapLoadedCallback.
package com.mapbox.maps;

public interface MapLoadedCallback {
    void run(MapLoaded event);
}
