/*
 * Runnable that passes the map camera's current center to AddressMapHolder.selectPoint, together
 * with the views to fill. It does this only when the user is not animating the camera and the
 * holder has auto-centering on.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.mapbox.maps.CameraState;
import com.mapbox.maps.MapboxMap;

public final class CameraUpdateTask implements Runnable {

    public final MapboxMap map;
    public final AddressMapHolder presenter;
    public final View view;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView priceView;
    public final TextView timeView;

    public CameraUpdateTask(MapboxMap mapboxMap, AddressMapHolder addressMap, View view, TextView nameView, TextView addressView, TextView costView, TextView timeView) {
        this.map = mapboxMap;
        this.presenter = addressMap;
        this.view = view;
        this.titleView = nameView;
        this.subtitleView = addressView;
        this.priceView = costView;
        this.timeView = timeView;
    }

    @Override
    public final void run() {
        // While a user gesture animation runs, this run does nothing; only a later run picks up
        // the settled center.
        if (this.map.isUserAnimationInProgress()) {
            return;
        }
        AddressMapHolder addressMapHolder = this.presenter;
        // autoCenter is read when the task runs, not when it is posted, so turning it off after
        // posting still stops the update.
        if (!addressMapHolder.autoCenter) {
            return;
        }
        CameraState point = this.map.getCameraState();
        addressMapHolder.selectPoint(point.getCenter(), this.view, this.titleView, this.subtitleView, this.priceView, this.timeView);
    }
}
