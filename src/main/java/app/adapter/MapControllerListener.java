/*
 * Routes two map events, coalesced camera changes and style data loads, to static MapController
 * methods. Each call also passes the one controller captured at construction.
 */
package app.adapter;

import com.mapbox.maps.CameraChangedCoalesced;
import com.mapbox.maps.CameraChangedCoalescedCallback;
import com.mapbox.maps.MapController;
import com.mapbox.maps.StyleDataLoaded;
import com.mapbox.maps.StyleDataLoadedCallback;

public final class MapControllerListener implements CameraChangedCoalescedCallback, StyleDataLoadedCallback {
    public final MapController controller;

    public MapControllerListener(MapController controller) {
        this.controller = controller;
    }

    public void run(CameraChangedCoalesced callback) {
        MapController.f(this.controller, callback);
    }

    public void run(StyleDataLoaded callback) {
        MapController.g(this.controller, callback);
    }
}
