package app.ui;

import activities.DesiredAddressActivity;

import android.view.View;
import android.widget.TextView;

import com.mapbox.maps.MapboxMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.map.animation.CameraAnimationListener;

/**
 * Map setup step that registers one DesiredAddressMapListener, built from the same views and map,
 * with the camera plugin.
 */
public final class MapInitializer implements Function1 {
    public final AddressMapHolder controller;
    public final MapboxMap map;
    public final View markerView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView noteText;
    public final TextView hintText;
    public final DesiredAddressActivity activity;

    public MapInitializer(DesiredAddressActivity activity, View markerView, TextView titleText, TextView subtitleText, TextView noteText, TextView hintText, AddressMapHolder controller, MapboxMap map) {
        this.map = map;
        this.controller = controller;
        this.markerView = markerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.noteText = noteText;
        this.hintText = hintText;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be the camera plugin. Each invoke adds another listener, so calling
        // it twice registers two.
        CameraAnimationListener plugin = (CameraAnimationListener) obj;
        DesiredAddressMapListener listener = new DesiredAddressMapListener(this.activity, this.markerView, this.titleText, this.subtitleText, this.noteText, this.hintText, this.controller, this.map);
        plugin.addLifecycleListener(listener);
        return Unit.INSTANCE;
    }
}
