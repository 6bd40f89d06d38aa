/*
 * Mutable latitude and longitude pair, used as cache entries by PathOverlay.
 */
package overlay;

public final class LatLon {
    public double latitude;
    public double longitude;

    public LatLon() {
    }
}
