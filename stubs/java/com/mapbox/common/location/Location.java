// Stand-in for Mapbox's Location (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.common.location;

public class Location {
    public static class Builder {
    }

    public Object getLongitude() {
        return null;
    }

    public Object getLatitude() {
        return null;
    }

    public Object getBearing() {
        return null;
    }
}
