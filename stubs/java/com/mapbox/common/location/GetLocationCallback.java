// Stand-in for Mapbox's GetLocationCallback (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.common.location;

public interface GetLocationCallback {
}
