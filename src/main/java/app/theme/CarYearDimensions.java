/*
 * Value pair of dp floats, an icon size and a maximum width, with equality through Dp.b, a
 * two-term hash, and a string that prints both values through Dp.c.
 */
package app.theme;

import androidx.compose.ui.unit.Dp;

public final class CarYearDimensions {
    public final float iconSize;
    public final float maxWidth;

    public CarYearDimensions(float iconSize, float maxWidth) {
        this.iconSize = iconSize;
        this.maxWidth = maxWidth;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CarYearDimensions) {
                CarYearDimensions that = (CarYearDimensions) other;
                if (Dp.b(iconSize, that.iconSize) && Dp.b(maxWidth, that.maxWidth)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Float.hashCode gives the raw float bits, so iconSize 1f and maxWidth 0f yield 1065353216
        // * 31, which wraps to -1333788672, plus 0.
        return Float.hashCode(iconSize) * 31 + Float.hashCode(maxWidth);
    }

    @Override
    public final String toString() {
        String strIconSize = Dp.c(iconSize);
        String strMaxWidth = Dp.c(maxWidth);
        return "ACarYearDimensions(iconSize=" + strIconSize + ", maxWidth=" + strMaxWidth + ")";
    }
}
