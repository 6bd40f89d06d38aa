// Stand-in for Mapbox Maps' MapboxStyleException: only the members the app's code calls.
package com.mapbox.maps;

public class MapboxStyleException extends RuntimeException {
    public MapboxStyleException(String message) {
        super(message);
    }
}
