// Stand-in for Mapbox's GetLocationCallback: only the members the app's code uses.
package com.mapbox.common.location;

public interface GetLocationCallback {
    void run(Location location);
}
