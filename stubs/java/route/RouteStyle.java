// Stand-in for Mapbox Maps' default location puck animator options, one for positions and one for bearings: the
// stand-in animates no puck, so they carry nothing.
package route;

public final class RouteStyle {
    public static final RouteStyle forLocation = new RouteStyle();
    public static final RouteStyle forBearing = new RouteStyle();

    private RouteStyle() {
    }
}
