// Stand-in for Mapbox Maps' MapLoadingErrorType: only the members the app's code calls.
package com.mapbox.maps;

public enum MapLoadingErrorType {
    STYLE, SPRITE, SOURCE, TILE, GLYPHS
}
