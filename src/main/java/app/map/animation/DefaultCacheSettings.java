package app.map.animation;

import com.mapbox.maps.MapboxMap;

import java.util.ArrayList;
import java.util.List;

import app.ui.animation.AnimatorListenerHolder;

/**
 * The camera animations plugin the map view registers (see CacheSettings).
 */
public class DefaultCacheSettings extends CacheSettings {
    public DefaultCacheSettings(MapboxMap map) {
        super(map);
    }

    /**
     * Cancels every registered camera animator except those run by the given owners.
     */
    public void setValues(List<String> exceptOwners) {
        for (AnimatorListenerHolder animator : new ArrayList<>(animators)) {
            if (!exceptOwners.contains(animator.owner)) animator.cancel();
        }
    }
}
