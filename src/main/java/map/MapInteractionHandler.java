/*
 * Registers map interactions, returning a cancelable handle for each, and dispatches platform
 * input events to the map.
 */
package map;

import com.mapbox.common.Cancelable;
import com.mapbox.maps.MapInteraction;
import com.mapbox.maps.PlatformEventInfo;

public interface MapInteractionHandler {
    Cancelable addInteraction(MapInteraction interaction);

    void dispatch(PlatformEventInfo platformEventInfo);

}
