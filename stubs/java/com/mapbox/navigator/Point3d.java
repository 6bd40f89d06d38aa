// Stand-in for Mapbox navigator's Point3d (navigation native library; a plain stand-in, nothing is computed): only what the app's code names.
package com.mapbox.navigator;

public class Point3d {
}
