// Stand-in for Mapbox's IndoorFloor (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.maps;

public class IndoorFloor {
    public String id;
}
