/*
 * Immutable value holder for a button's size settings: a packed text-size long, dp floats for
 * width, height and corner shape, two padding values and an elevation. equals, hashCode and
 * toString each cover all seven fields in declaration order. The long and float fields go through
 * the TextUnit and Dp helpers, while the padding and elevation objects use their own equals,
 * hashCode and toString.
 */
package app.theme;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitType;
import app.activity.CommonUtils;
import util2.MiscHelpers;

public final class ButtonDimensions {

    public final long textSize;
    public final float minWidth;
    public final float minHeight;
    public final PaddingValuesImpl padding;
    public final PaddingValuesImpl inset;
    public final ButtonElevation elevation;
    public final float roundShape;

    public ButtonDimensions(long textSize,
                            float minWidth,
                            float minHeight,
                            PaddingValuesImpl padding,
                            PaddingValuesImpl inset,
                            ButtonElevation elevation,
                            float roundShape) {
        this.textSize = textSize;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.padding = padding;
        this.inset = inset;
        this.elevation = elevation;
        this.roundShape = roundShape;
    }

    /**
     * Returns true at once for the same reference; otherwise only another ButtonDimensions whose
     * seven fields all match is equal, checked with && so the first mismatch stops the rest. A
     * null argument fails instanceof and yields false, and padding, inset and elevation on this
     * object must be non-null because their equals is called directly.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ButtonDimensions) {
                ButtonDimensions that = (ButtonDimensions)other;
                if (
                        TextUnit.a(textSize, that.textSize) &&
                        Dp.b(minWidth, that.minWidth) &&
                        Dp.b(minHeight, that.minHeight) &&
                        padding.equals(that.padding) &&
                        inset.equals(that.inset) &&
                        elevation.equals(that.elevation) &&
                        Dp.b(roundShape, that.roundShape)
                ) {
                    return true;
                }
            }

            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Folds fields in the same order equals compares them: each step takes the running value and
     * mixes in the next field with 31, and roundShape is added last without a further multiply.
     * Only fields that equals compares may feed this chain, or equal objects could hash
     * differently.
     */
    @Override
    public final int hashCode() {
        // Reads TextUnit's static type table; the value is unused.
        TextUnitType[] types = TextUnit.b;
        int r = Long.hashCode(textSize) * 31;
        r = MiscHelpers.hashCombineFloat(r, minWidth, 31);
        r = MiscHelpers.hashCombineFloat(r, minHeight, 31);
        r = CommonUtils.hashCombinePadding(padding, r, 31);
        r = CommonUtils.hashCombinePadding(inset, r, 31);
        // Adds elevation and then scales by 31, leaving room for roundShape; for example, r = 10
        // and an elevation hash of 5 give 465 before Float.hashCode(roundShape) is added.
        r = (elevation.hashCode() + r) * 31;
        return Float.hashCode(roundShape) + r;
    }

    /**
     * Formats textSize with TextUnit.d and the three dp floats with Dp.c, while padding, inset and
     * elevation print through their own toString during concatenation.
     */
    @Override
    public final String toString() {
        String strTextSize = TextUnit.d(textSize);
        String strMinWidth = Dp.c(minWidth);
        String strMinHeight = Dp.c(minHeight);
        String strShape = Dp.c(roundShape);
        return "AButtonDimensions(textSize=" +
                strTextSize + ", minWidth=" +
                strMinWidth + ", minHeight=" +
                strMinHeight + ", padding=" +
                padding + ", inset=" +
                inset + ", elevation=" +
                elevation + ", roundShape=" +
                strShape + ')';
    }
}
