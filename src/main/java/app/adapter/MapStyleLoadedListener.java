/*
 * Passes the loaded style straight to MapboxMap.l; the class holds no state.
 */
package app.adapter;

import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.Style;

public final class MapStyleLoadedListener implements Style.OnStyleLoaded {
    public final void onStyleLoaded(Style style) {
        MapboxMap.l(style);
    }
}
