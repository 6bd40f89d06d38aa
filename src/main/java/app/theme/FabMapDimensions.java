/*
 * Holds two float sizes and two padding objects as an immutable value. The equals, hashCode and
 * toString overrides each cover all four fields in the same order, so instances built from equal
 * arguments compare and hash alike.
 */
package app.theme;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.ui.unit.Dp;

public final class FabMapDimensions {
    public final float width;
    public final float height;
    public final PaddingValuesImpl padding;
    public final PaddingValuesImpl inset;

    public FabMapDimensions(float width, float height, PaddingValuesImpl padding, PaddingValuesImpl inset) {
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.inset = inset;
    }

    @Override
    public boolean equals(
            Object obj) {
        if (this == obj) {
            return true;
        }
        boolean okDims = obj instanceof FabMapDimensions;
        if (!okDims) {
            return false;
        }

        FabMapDimensions that = (FabMapDimensions) obj;

        return Dp.b(width, that.width)
                && Dp.b(height, that.height)
                && padding.equals(that.padding)
                && inset.equals(that.inset);
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(width);

        result = 31 * result + Float.hashCode(height);
        result = 31 * result + padding.hashCode();
        result = 31 * result + inset.hashCode();

        return result;
    }

    @Override
    public String toString() {
        // The printed prefix is AFabMap rather than the class name, so the output reads
        // AFabMap(width=..., height=..., padding=..., inset=...).
        return "A" + "FabMap"
                + "(width=" + Dp.c(width)
                + ", height=" + Dp.c(height)
                + ", padding=" + padding
                + ", inset=" + inset
                + ")";
    }
}
