/*
 * Inflates a zoom-button overlay for a map and attaches ZoomClickListener2 handlers to its
 * ZoomPlus and ZoomMinus buttons. The constructor does all the setup: inflating, binding,
 * subscribing a MultiCallback to the map-loaded event and adding a layout-change listener to the
 * map view. inflateOverlay and bindZoomButtons can be overridden, but they run from this
 * constructor before a subclass's own fields are set. run adds the overlay to the container.
 */
package app.ui;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mapbox.maps.MapLoaded;
import com.mapbox.maps.MapLoadedCallback;
import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;

import activities.LocationWarningActivity;

import app.callback.MultiCallback;
import app.tasks.DispatchRunnable;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;

public class ZoomControlsOverlay implements MapLoadedCallback {
    public final MapController2 owner;
    public final ViewGroup container;
    public final Resources resources;
    public final View overlayView;

    public int lastX;
    public int startX;
    public int lastSize;
    public int startY;

    public final DispatchRunnable updateTask;

    public ZoomControlsOverlay(
            MapController2 owner,
            LocationWarningActivity activity,
            MapView mapView,
            ViewGroup parent) {
        this.owner = owner;
        this.container = parent;
        this.resources = activity.getResources();
        this.lastSize = -1;
        this.updateTask = new DispatchRunnable(this, 3);
        MapboxMap map = mapView.getMapboxMap();

        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with attachToRoot false, so parent only supplies layout params and the view is
        // not yet added to it.
        View view = inflateOverlay(inflater, parent);

        View zoomInButton = view.findViewById(ViewIds.ZoomPlus);
        View zoomOutButton = view.findViewById(ViewIds.ZoomMinus);
        // Must be assigned before the subscribe call below, which passes overlayView to the
        // MultiCallback.
        this.overlayView = view;
        bindZoomButtons(map, (FrameLayout) zoomInButton, (FrameLayout) zoomOutButton);
        map.subscribeMapLoaded(new MultiCallback(5, mapView, overlayView));
        mapView.addOnLayoutChangeListener(new LayoutChangeListener3(this, 1));
    }

    public View inflateOverlay(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(LayoutRes._zoom_setting_no_lock, parent, false);
    }

    public void bindZoomButtons(
            MapboxMap map,
            FrameLayout zoomInButton,
            FrameLayout zoomOutButton) {
        zoomInButton.setOnClickListener(new ZoomClickListener2(map, this.owner, 0));
        zoomOutButton.setOnClickListener(new ZoomClickListener2(map, this.owner, 1));
    }

    @Override
    public final void run(MapLoaded event) {
        ViewGroup container = this.container;
        View overlay = this.overlayView;

        // Guards against adding the overlay twice, since addView throws if the view already has a
        // parent.
        if (container.indexOfChild(overlay) != -1) {
            return;
        }

        container.addView(overlay);
    }
}
