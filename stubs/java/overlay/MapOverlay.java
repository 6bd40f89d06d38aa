// Part of the OSM tile map stand-in (the tile engine the app bundles: no renderer, no downloads).
package overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import app.geo.DoubleRect;
import app.map.MapView2;

/**
 * One layer of the OSM map view (part of the OSM map stand-in): drawn in the view's world
 * coordinates, the view's bounds and scroll offset given.
 */
public abstract class MapOverlay {
    public final Context context;
    /** A hidden overlay is not drawn. */
    public boolean visible = true;

    public MapOverlay(Context context) {
        this.context = context;
    }

    /** shadow: the shadow pass; bounds: the view in world pixels around the map's centre; offsetX/Y: the scroll. */
    public abstract void draw(Canvas canvas, MapView2 mapView, boolean shadow, DoubleRect bounds, double offsetX, double offsetY);

    /** The map view is gone: whatever the overlay holds is let go. */
    public void shutdown() {
    }

    /** A tap on the map; true if the overlay took it. */
    public boolean onSingleTapConfirmed(MotionEvent event, MapView2 mapView) {
        return false;
    }
}
