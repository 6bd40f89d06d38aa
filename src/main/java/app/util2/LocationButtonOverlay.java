package app.util2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.view.MotionEvent;

import app.App;
import app.compose.MapController;
import app.geo.DoubleRect;
import app.geo.MicroGeoPoint;
import app.map.MapView2;
import overlay.MapOverlay;

/**
 * The "my location" button in the OSM map's lower right corner: a tap on it centres the map on the
 * driver's last position.
 */
public final class LocationButtonOverlay extends MapOverlay {
    public final Drawable drawable;
    /** Where the button was last drawn, in view pixels. */
    public final Rect buttonBounds = new Rect();

    public LocationButtonOverlay(Context context, Drawable drawable) {
        super(context);
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas, MapView2 mapView, boolean shadow, DoubleRect bounds, double offsetX, double offsetY) {
        if (shadow || drawable == null) {
            return;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // The canvas counts from the view's centre.
        int right = mapView.getWidth() / 2;
        int bottom = mapView.getHeight() / 2;
        drawable.setBounds(right - width, bottom - height, right, bottom);
        drawable.draw(canvas);
        buttonBounds.set(mapView.getWidth() - width, mapView.getHeight() - height, mapView.getWidth(), mapView.getHeight());
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event, MapView2 mapView) {
        Location location = App.currentLocation;
        if (location == null || !buttonBounds.contains((int) event.getX(), (int) event.getY())) {
            return false;
        }
        ((MapController) mapView.getController()).setCenter(new MicroGeoPoint(location.getLatitude(), location.getLongitude()));
        return true;
    }
}
