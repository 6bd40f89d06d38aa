// Stand-in for Mapbox's LocationObserver: only the members the app's code uses.
package com.mapbox.common.location;

public interface LocationObserver {
    void onLocationUpdateReceived(java.util.List<Location> locations);
}
