// Stand-in for Mapbox Maps' StylePropertyValueKind: only the members the app's code calls.
package com.mapbox.maps;

public enum StylePropertyValueKind {
    UNDEFINED, CONSTANT, EXPRESSION, TRANSITION
}
