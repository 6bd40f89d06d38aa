// Stand-in for Mapbox navigator's AmenityType (navigation native library; a plain stand-in, nothing is computed): only what the app's code names.
package com.mapbox.navigator;

public enum AmenityType {
}
