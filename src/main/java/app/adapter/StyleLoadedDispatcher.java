/*
 * Dispatches a loaded style to one of three MapboxMap methods, passing the MapTarget captured at
 * construction.
 */
package app.adapter;

import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.Style;

import mapui.MapTarget;

public final class StyleLoadedDispatcher implements Style.OnStyleLoaded {

    public final int kind;
    public final MapTarget target;

    public StyleLoadedDispatcher(MapTarget target, int i) {
        this.kind = i;
        this.target = target;
    }

    public final void onStyleLoaded(Style style) {
        // Kind 0 goes to MapboxMap.s, kind 1 to MapboxMap.c, and any other value to MapboxMap.j.
        switch (this.kind) {
            case 0:
                MapboxMap.s(this.target, style);
                return;
            case 1:
                MapboxMap.c(this.target, style);
                return;
            default:
                MapboxMap.j(this.target, style);
        }
    }
}
