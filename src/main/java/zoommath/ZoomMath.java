package zoommath;

/**
 * Zoom levels are base-2 logarithms of the map scale.
 */
public final class ZoomMath {
    public static final double logBase = Math.log(2.0);

    private ZoomMath() {
    }
}
