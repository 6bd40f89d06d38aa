// Stand-in for Mapbox Maps' StyleDataLoadedCallback.
package com.mapbox.maps;

public interface StyleDataLoadedCallback {
    void run(StyleDataLoaded event);
}
