// Part of the OSM tile map stand-in (the tile engine the app bundles: no renderer, no downloads).
package overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.geo.DoublePoint;
import app.geo.DoubleRect;
import app.map.MapView2;
import app.util2.MainThread;

import java.util.ArrayList;

/**
 * Markers on the OSM map (part of the OSM map stand-in): the items given (items) are taken over
 * into the drawn list (drawables) by refresh; each is drawn with its own drawable, else the default
 * one, centred on its point.
 */
public abstract class BaseChart extends MapOverlay {
    public final ArrayList items;
    public final ArrayList drawables = new ArrayList();
    public final Drawable defaultMarker;
    public final MainThread listener;
    public final DoublePoint screenPoint = new DoublePoint();
    public final Rect markerBounds = new Rect();
    /** The marker's kind that new items get (LinkedWrapper's mask). */
    public int variant;

    public BaseChart(Context context, ArrayList items, Drawable defaultMarker, MainThread listener) {
        super(context);
        this.items = items;
        this.defaultMarker = defaultMarker;
        this.listener = listener;
    }

    /** Takes the current items over into the drawn list. */
    public void refresh() {
        drawables.clear();
        drawables.addAll(items);
    }

    public int getItemCount() {
        return drawables.size();
    }

    @Override
    public void draw(Canvas canvas, MapView2 mapView, boolean shadow, DoubleRect bounds, double offsetX, double offsetY) {
        if (shadow || !visible) {
            return;
        }
        for (int i = drawables.size() - 1; i >= 0; i--) {
            DrawableItem item = (DrawableItem) drawables.get(i);
            mapView.getProjection().toPixels(item.source, screenPoint);
            drawItem(canvas, item, screenPoint, (float) screenPoint.x, (float) screenPoint.y, mapView.getMultiTouchScale(), mapView.getMultiTouchScale());
        }
    }

    /** The default marker in the item's state (mask). */
    public Drawable getStateDrawable(int mask) {
        if (defaultMarker != null) {
            DrawableItem.applyStateMask(defaultMarker, mask);
        }
        return defaultMarker;
    }

    /** Draws one item at its screen point (x, y); scaleX/scaleY: the pinch scale. */
    public void drawItem(Canvas canvas, DrawableItem item, DoublePoint point, float x, float y, double scaleX, double scaleY) {
        Drawable drawable = item.getDrawable();
        if (drawable == null) {
            drawable = getStateDrawable(item.getMask());
        } else {
            DrawableItem.applyStateMask(drawable, item.getMask());
        }
        if (drawable == null) {
            return;
        }
        int halfWidth = drawable.getIntrinsicWidth() / 2;
        int halfHeight = drawable.getIntrinsicHeight() / 2;
        Rect rect = markerBounds;
        rect.set((int) x - halfWidth, (int) y - halfHeight, (int) x + halfWidth, (int) y + halfHeight);
        drawable.setBounds(rect);
        drawable.draw(canvas);
    }
}
