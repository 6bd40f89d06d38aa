/*
 * Immutable rectangle of four float edges with value equality, a hash built from all four edges,
 * and a readable toString.
 */
package svg;

import util2.MiscHelpers;

public final class ViewBox {
    /**
     * Fields are declared in a different order from the constructor's left, top, right, bottom
     * parameters, so positional calls must follow the constructor.
     */
    public final float bottom;
    public final float left;
    public final float right;
    public final float top;

    public ViewBox(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof ViewBox)) {
            return false;
        } else {
            ViewBox box = (ViewBox)other;
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike
            // ==, which keeps equals consistent with Float.hashCode.
            if(Float.compare(this.left, box.left) != 0) {
                return false;
            } else if(Float.compare(this.top, box.top) != 0) {
                return false;
            } else if(Float.compare(this.right, box.right) != 0) {
                return false;
            } else {
                return Float.compare(this.bottom, box.bottom) == 0;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash of left is multiplied by 31 before top and right are folded in; the hash of
        // bottom is added last rather than combined.
        int leftHash = Float.hashCode(this.left);
        int combined = MiscHelpers.hashCombineFloat(leftHash * 31, this.top, 31);
        combined = MiscHelpers.hashCombineFloat(combined, this.right, 31);
        return Float.hashCode(this.bottom) + combined;
    }

    @Override
    public final String toString() {
        return "ViewBox(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ")";
    }
}
