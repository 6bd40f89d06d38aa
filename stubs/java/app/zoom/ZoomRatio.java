// Stand-in for the Mapbox Navigation viewport's focal point: where on the screen (as a share of its height) the
// followed location sits.
package app.zoom;

public final class ZoomRatio {
    public final double ratio;

    public ZoomRatio(double ratio) {
        this.ratio = ratio;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ZoomRatio && ((ZoomRatio) other).ratio == ratio;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(ratio);
    }
}
