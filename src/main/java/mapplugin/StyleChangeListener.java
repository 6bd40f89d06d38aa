/*
 * Receives the MapboxStyleManager when the observed style changes.
 */
package mapplugin;

import com.mapbox.maps.MapboxStyleManager;

public interface StyleChangeListener {
    void onStyleChanged(MapboxStyleManager style);
}
