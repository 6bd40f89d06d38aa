package app.geo;

/**
 * A rectangle in map pixels with double edges, as the overlays keep their visible box.
 */
public final class DoubleRect {
    public double left;
    public double top;
    public double right;
    public double bottom;

    public void set(DoubleRect other) {
        left = other.left;
        top = other.top;
        right = other.right;
        bottom = other.bottom;
    }

    public void offset(double dx, double dy) {
        left += dx;
        top += dy;
        right += dx;
        bottom += dy;
    }

    /**
     * Writes the four corners as x, y pairs (top left, top right, bottom right, bottom left), so a
     * matrix can map them.
     */
    public void copyToArray(float[] corners) {
        corners[0] = (float) left;
        corners[1] = (float) top;
        corners[2] = (float) right;
        corners[3] = (float) top;
        corners[4] = (float) right;
        corners[5] = (float) bottom;
        corners[6] = (float) left;
        corners[7] = (float) bottom;
    }

    /**
     * Becomes the bounding box of the four x, y pairs.
     */
    public void setFromQuad(float[] corners) {
        left = Math.min(Math.min(corners[0], corners[2]), Math.min(corners[4], corners[6]));
        top = Math.min(Math.min(corners[1], corners[3]), Math.min(corners[5], corners[7]));
        right = Math.max(Math.max(corners[0], corners[2]), Math.max(corners[4], corners[6]));
        bottom = Math.max(Math.max(corners[1], corners[3]), Math.max(corners[5], corners[7]));
    }
}
