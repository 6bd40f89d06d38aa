package app.map.animation;

import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.MapboxMap;

import java.util.LinkedHashSet;
import java.util.concurrent.CopyOnWriteArraySet;

import app.ui.animation.AnimatorListenerHolder;
import map.MapListener;

/**
 * Stands in for the Mapbox Maps camera animations plugin: it keeps the registered camera animators
 * and its lifecycle listeners; a fly or an ease moves the camera at once (nothing is animated).
 */
public class CacheSettings implements CameraAnimationListener {
    public final MapboxMap map;
    public final LinkedHashSet<AnimatorListenerHolder> animators = new LinkedHashSet<>();
    public final CopyOnWriteArraySet<CameraAnimationCallback> lifecycleListeners = new CopyOnWriteArraySet<>();

    public CacheSettings(MapboxMap map) {
        this.map = map;
    }

    @Override
    public void flyTo(CameraOptions options, AnimationOptions animation) {
        map.setCamera(options);
    }

    @Override
    public void easeTo(CameraOptions options, AnimationOptions animation) {
        map.setCamera(options);
    }

    @Override
    public void addLifecycleListener(CameraAnimationCallback listener) {
        lifecycleListeners.add(listener);
    }

    @Override
    public void initialize() {
    }

    @Override
    public void cleanup() {
        animators.clear();
    }

    @Override
    public void onDelegateProvider(MapListener provider) {
    }
}
