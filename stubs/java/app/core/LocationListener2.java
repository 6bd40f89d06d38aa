// Stand-in for Mapbox Maps' location consumer: what a location provider feeds. Its requester moves the location puck;
// the stand-in draws no puck, so it has none.
package app.core;

public class LocationListener2 {
    public LocationRequester requester;
}
