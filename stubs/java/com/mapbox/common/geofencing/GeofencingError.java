// Stand-in for Mapbox's GeofencingError (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.common.geofencing;

public class GeofencingError {

    public Object getType() {
        return null;
    }
}
