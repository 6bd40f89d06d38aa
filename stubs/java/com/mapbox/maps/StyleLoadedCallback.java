// Stand-in for Mapbox Maps' StyleLoadedCallback.
package com.mapbox.maps;

public interface StyleLoadedCallback {
    void run(StyleLoaded event);
}
