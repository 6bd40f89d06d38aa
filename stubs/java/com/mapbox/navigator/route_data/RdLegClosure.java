// Stand-in for Mapbox navigator's RdLegClosure (navigation native library; a plain stand-in, nothing is computed): only what the app's code names.
package com.mapbox.navigator.route_data;

public class RdLegClosure {
}
