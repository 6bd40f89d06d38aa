/*
 * Ties camera animations on the address map to the pin and the four address fields. While an
 * animation reports keyed updates, the pin is dimmed and the activity's current place is cleared.
 * When an animation ends, the camera's centre point goes to the holder's selectPoint with the pin
 * and fields. This is skipped if a user gesture is still moving the map.
 */
package app.ui;

import activities.DesiredAddressActivity;

import android.view.View;
import android.widget.TextView;

import app.map.animation.CameraAnimationCallback;
import app.map.animation.CameraProperty;
import app.ui.animation.AnimatorListenerHolder;

import com.mapbox.geojson.Point;
import com.mapbox.maps.MapboxMap;

/**
 * Слушатель анимаций камеры: по окончании анимации (если включено автоцентрирование)
 * выбирает точку под центром карты.
 */
public final class DesiredAddressMapListener implements CameraAnimationCallback {
    public final AddressMapHolder controller;
    public final DesiredAddressActivity activity;
    public final MapboxMap map;
    public final TextView street;
    public final TextView city;
    public final TextView state;
    public final TextView zip;
    public final View pin;
    public DesiredAddressMapListener(DesiredAddressActivity activity,
                                     View pin,
                                     TextView street,
                                     TextView city,
                                     TextView state,
                                     TextView zip,
                                     AddressMapHolder controller,
                                     MapboxMap map) {
        this.map = map;
        this.controller = controller;
        this.pin = pin;
        this.street = street;
        this.city = city;
        this.state = state;
        this.zip = zip;
        this.activity = activity;
    }

    /**
     * From-to updates and cancels are ignored; only keyed updates and the end of an animation
     * affect the pin.
     */
    @Override
    public final void updateFromTo(CameraProperty animator, AnimatorListenerHolder from, AnimatorListenerHolder to) {
    }

    @Override
    public final void updateWithKey(CameraProperty animator, AnimatorListenerHolder value, String key) {
        // Dimming to 0.3 and dropping the current place happen on each keyed update, so no stale
        // place is kept while the camera moves.
        pin.setAlpha(0.3F);
        activity.currentPlace = null;
    }

    @Override
    public final void onCancel(CameraProperty animator, AnimatorListenerHolder value) {
    }

    @Override
    public final void onEnd(CameraProperty animator, AnimatorListenerHolder value) {
        MapboxMap map = this.map;
        // While the user is still dragging or zooming, no point is picked yet.
        if (map.isUserAnimationInProgress()) return;
        AddressMapHolder controller = this.controller;
        if (!controller.autoCenter) return;
        Point point = map.getCameraState().getCenter();
        TextView state = this.state;
        TextView zip = this.zip;
        controller.selectPoint(point, pin, street, city, state, zip);
    }
}
