/*
 * Holds four dp floats for a scrollbar: thickness, minimum size, inset and corner radius. Equality
 * checks each pair with Dp.b in declaration order, hashing folds the same four values, and
 * toString prints each one through Dp.c.
 */
package app.theme;

import androidx.compose.ui.unit.Dp;
import util2.MiscHelpers;

public final class ScrollbarDimensions {
    public final float thickness;
    public final float minSize;
    public final float inset;
    public final float radius;

    public ScrollbarDimensions(float thickness, float minSize, float inset, float radius) {
        this.thickness = thickness;
        this.minSize = minSize;
        this.inset = inset;
        this.radius = radius;
    }

    /**
     * A null or non-ScrollbarDimensions argument returns false; the four Dp.b checks stop at the
     * first mismatch.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ScrollbarDimensions) {
                ScrollbarDimensions that = (ScrollbarDimensions) other;
                if (
                        Dp.b(thickness, that.thickness) &&
                        Dp.b(minSize, that.minSize) &&
                        Dp.b(inset, that.inset) &&
                        Dp.b(radius, that.radius)
                ) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Float.hashCode is the float's bit pattern, so a thickness of 1f seeds the chain with
     * 1065353216 * 31, which wraps to -1333788672. minSize and inset are then mixed through
     * hashCombineFloat with 31, and radius is added last.
     */
    @Override
    public final int hashCode() {
        int r = Float.hashCode(thickness) * 31;
        r = MiscHelpers.hashCombineFloat(r, minSize, 31);
        r = MiscHelpers.hashCombineFloat(r, inset, 31);
        return Float.hashCode(radius) + r;
    }

    @Override
    public final String toString() {
        String strThickness = Dp.c(thickness);
        String strMinSize = Dp.c(minSize);
        String strInset = Dp.c(inset);
        String strRadius = Dp.c(radius);

        return "AScrollbarDimensions(thickness=" +
                strThickness + ", minSize=" +
                strMinSize + ", inset=" +
                strInset + ", radius=" +
                strRadius + ')';
    }
}
