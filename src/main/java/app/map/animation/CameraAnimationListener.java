package app.map.animation;

import com.mapbox.maps.CameraOptions;

import mapplugin.MapPlugin;

/**
 * The camera plugin: moves the camera with a fly or an ease animation and tells its lifecycle
 * listeners about each camera animator.
 */
public interface CameraAnimationListener extends MapPlugin {

    void flyTo(CameraOptions options, AnimationOptions animation);

    void easeTo(CameraOptions options, AnimationOptions animation);

    /**
     * The listener hears each camera animator start, end, cancel and interruption.
     */
    void addLifecycleListener(CameraAnimationCallback listener);
}
