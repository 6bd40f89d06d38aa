/*
 * Holds one long size, two float sizes and one padding object for an edit-text setup as an
 * immutable value, with equals, hashCode and toString covering all four fields in the same order.
 */
package app.theme;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnit;

public final class EditTextDimensions {
    public final long textSize;
    public final float minWidth;
    public final float indicatorInset;
    public final PaddingValuesImpl padding;

    public EditTextDimensions(long textSize, float minWidth, float indicatorInset, PaddingValuesImpl padding) {
        this.textSize = textSize;
        this.minWidth = minWidth;
        this.indicatorInset = indicatorInset;
        this.padding = padding;
    }

    @Override
    public boolean equals(
            Object obj) {
        if (this == obj) {
            return true;
        }
        boolean okDims = obj instanceof EditTextDimensions;
        if (!okDims) {
            return false;
        }

        EditTextDimensions that = (EditTextDimensions) obj;

        // The long goes through TextUnit.a and the floats through Dp.b. The padding's equals is
        // called on this side, so padding must be non-null. A null or foreign object was already
        // rejected by the instanceof check.
        return TextUnit.a(textSize, that.textSize)
                && Dp.b(minWidth, that.minWidth)
                && Dp.b(indicatorInset, that.indicatorInset)
                && padding.equals(that.padding);
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(textSize);

        result = 31 * result + Float.hashCode(minWidth);
        result = 31 * result + Float.hashCode(indicatorInset);
        result = 31 * result + padding.hashCode();

        return result;
    }

    @Override
    public String toString() {
        return "A" + "EditTextDimensions"
                + "(textSize=" + TextUnit.d(textSize)
                + ", minWidth=" + Dp.c(minWidth)
                + ", indicatorInset=" + Dp.c(indicatorInset)
                + ", padding=" + padding
                + ")";
    }
}
