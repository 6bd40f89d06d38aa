package app.util2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import app.geo.DoublePoint;
import app.geo.MicroGeoPoint;
import overlay.BaseChart;
import overlay.DrawableItem;

import java.util.ArrayList;

/**
 * The driver's position on the OSM map: the location marker, or the arrow turned to the bearing
 * (offset, degrees) once there is one. position is the marker's point, updated in place.
 */
public final class LocationMarkerOverlay extends BaseChart {
    public final Drawable alternateDrawable;
    public final MicroGeoPoint position = new MicroGeoPoint(0, 0);
    /** The bearing last drawn. */
    public float offset;

    public LocationMarkerOverlay(Context context, Drawable locationDrawable, Drawable arrowDrawable) {
        super(context, new ArrayList(), locationDrawable, null);
        this.alternateDrawable = arrowDrawable;
    }

    @Override
    public void drawItem(Canvas canvas, DrawableItem item, DoublePoint point, float x, float y, double scaleX, double scaleY) {
        Drawable arrow = alternateDrawable;
        if (offset == 0.0F || arrow == null) {
            super.drawItem(canvas, item, point, x, y, scaleX, scaleY);
            return;
        }
        int halfWidth = arrow.getIntrinsicWidth() / 2;
        int halfHeight = arrow.getIntrinsicHeight() / 2;
        canvas.save();
        canvas.rotate(offset, x, y);
        arrow.setBounds((int) x - halfWidth, (int) y - halfHeight, (int) x + halfWidth, (int) y + halfHeight);
        arrow.draw(canvas);
        canvas.restore();
    }
}
