// Stand-in for Mapbox Maps' MapLoadingErrorDelegate.
package com.mapbox.maps;

public interface MapLoadingErrorDelegate {
    void sendMapLoadingError(MapLoadingError error);
}
