/*
 * Map chart overlay that keeps one TileDrawableLayer per point in its items list and draws only
 * those marked hasBounds. updateSeries aligns the list with a point array. It updates existing
 * entries in place, creates null or missing ones through createSeries, hides entries past the
 * array's end, then calls refresh. updateBounds passes the first and last of a point array into
 * updateSeries through the two reusable bounds points.
 */
package app.util2;

import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

import app.geo.DoublePoint;
import app.geo.MicroGeoPoint;
import app.model2.Fare;
import app.ui.MapBaseActivity;
import overlay.BaseChart;
import overlay.DrawableItem;
import kotlin.collections.ArraysKt;

public class SeriesRenderer extends BaseChart {

    public final Drawable[] drawables;
    public final MicroGeoPoint[] bounds;

    public SeriesRenderer(MapBaseActivity activity, Drawable[] drawables) {
        super(activity, new ArrayList(), new ColorDrawable(), new MainThread(3));
        this.drawables = drawables;

        // The two zeroed points are reused by updateBounds on every call instead of being
        // allocated each time.
        MicroGeoPoint boundsA = new MicroGeoPoint(0, 0);
        MicroGeoPoint[] boundsArr = new MicroGeoPoint[2];
        boundsArr[0] = boundsA;
        boundsArr[1] = new MicroGeoPoint(0, 0);
        this.bounds = boundsArr;
    }

    @Override
    public void drawItem(Canvas canvas, DrawableItem item, DoublePoint point, float x, float y, double scaleX, double scaleY) {
        drawSeries(canvas, (TileDrawableLayer) item, point, x, y, scaleX, scaleY);
    }

    /**
     * Subclasses can override this factory; each new series receives its own copy of the point.
     */
    public TileDrawableLayer createSeries(int index, boolean latest, Drawable[] drawables, MicroGeoPoint first, Fare fare) {
        return new TileDrawableLayer(index, latest, drawables, first, fare);
    }

    public void drawSeries(Canvas canvas, TileDrawableLayer series, DoublePoint point, float x, float y, double scaleX, double scaleY) {
        if (series.hasBounds) {
            super.drawItem(canvas, series, point, x, y, scaleX, scaleY);
        }
    }

    /**
     * lastIdx is one past the index marked as the last series, and an index outside the array
     * marks none. Example: with four values and lastIdx 4, index 3 gets the flag.
     */
    public final void updateSeries(MicroGeoPoint[] values, int lastIdx, Fare fare) {
        int last = lastIdx - 1;

        ArrayList items = this.items;
        int oldSize = items.size();

        int minLen = values.length;
        int n = Math.min(oldSize, minLen);

        for (int i = 0; i < n; i++) {
            TileDrawableLayer series = (TileDrawableLayer) items.get(i);
            MicroGeoPoint value = values[i];
            if (series == null) {
                items.set(i, createSeries(i, i == last, drawables, new MicroGeoPoint(value), fare));
            } else {
                series.flag = i == last;
                double lat = value.getLatitude();
                double lng = value.getLongitude();
                // A coordinate of exactly 0 on either axis hides the series.
                series.hasBounds = !(lat == 0.0 || lng == 0.0);
                series.source.setFrom(value);
            }
        }

        // Entries beyond the new array stay in the list for reuse but are hidden, not removed.
        if (oldSize > n) {
            for (int i = n; i < oldSize; i++) {
                TileDrawableLayer series = (TileDrawableLayer) items.get(i);
                if (series != null) {
                    series.hasBounds = false;
                }
            }
        }

        if (minLen > n) {
            for (int i = n; i < minLen; i++) {
                items.add(createSeries(i, i == last, drawables, new MicroGeoPoint(values[i]), fare));
            }
        }

        refresh();
    }

    public final void updateBounds(MicroGeoPoint[] points, boolean flag) {
        if (points != null) {
            MicroGeoPoint first = (MicroGeoPoint) ArraysKt.first(points);
            MicroGeoPoint last = (MicroGeoPoint) ArraysKt.last(points);
            MicroGeoPoint[] bounds = this.bounds;
            bounds[0].longitudeE6 = first.longitudeE6;
            bounds[0].latitudeE6 = first.latitudeE6;
            bounds[1].longitudeE6 = last.longitudeE6;
            bounds[1].latitudeE6 = last.latitudeE6;
            // With flag set, count 3 makes the flagged index 2, which lies beyond the two bounds
            // points, so neither is marked last; otherwise index 1, the last point, is marked.
            int count = flag ? 3 : 2;
            updateSeries(bounds, count, null);
            return;
        }
        // With no points every series is hidden, and refresh is not called on this path.
        ArrayList items = this.items;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            TileDrawableLayer series = (TileDrawableLayer) items.get(i);
            if (series != null) {
                series.hasBounds = false;
            }
        }
    }
}
