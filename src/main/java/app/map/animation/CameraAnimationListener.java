package app.map.animation;

import com.mapbox.maps.CameraOptions;

import mapplugin.MapPlugin;

/**
 * The camera plugin: moves the camera with a fly or an ease animation.
 */
public interface CameraAnimationListener extends MapPlugin {

    void flyTo(CameraOptions options, AnimationOptions animation);

    void easeTo(CameraOptions options, AnimationOptions animation);
}
