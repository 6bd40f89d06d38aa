// Stand-in for Mapbox's ScrollMode (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.maps.plugin;

public enum ScrollMode {
    HORIZONTAL, VERTICAL, HORIZONTAL_AND_VERTICAL
}
