// Stand-in for the options a Mapbox Maps location provider hands its consumers with each update (its provider, the
// path evaluator and the default animator options, in either order): the stand-in animates no puck, so it only keeps them.
package route;

public final class RouteCallback {
    public final Object first;
    public final Object second;
    public final RouteStyle style;

    public RouteCallback(Object first, Object second, RouteStyle style) {
        this.first = first;
        this.second = second;
        this.style = style;
    }
}
