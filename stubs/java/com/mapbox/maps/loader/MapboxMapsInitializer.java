// Stand-in for Mapbox's MapboxMapsInitializer (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.maps.loader;

public class MapboxMapsInitializer {
}
