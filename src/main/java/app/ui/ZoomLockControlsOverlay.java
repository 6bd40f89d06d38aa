package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mapbox.maps.MapView;

import activities.LocationWarningActivity;

import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;

/**
 * The main map's zoom buttons with the zoom lock (ViewIds.Zoom) beside them. The lock's selected
 * state is the lock: a click toggles it at the current zoom and saves both (ActionClickListener2
 * kind 5); the map controller reads them back when it starts.
 */
public final class ZoomLockControlsOverlay extends ZoomControlsOverlay {

    public ZoomLockControlsOverlay(maps.MapController2 owner, LocationWarningActivity activity, MapView mapView, ViewGroup parent) {
        super(owner, activity, mapView, parent);
        View lock = overlayView.findViewById(ViewIds.Zoom);
        lock.setSelected(owner.zoomLocked);
        lock.setOnClickListener(new ActionClickListener2(5, owner, this));
    }

    @Override
    public View inflateOverlay(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(LayoutRes._zoom_setting, parent, false);
    }
}
