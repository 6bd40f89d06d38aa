/*
 * Value holder for a spinner's styling: packed TextUnit longs for item and label text, dp floats
 * for minItemHeight, indicatorInset, regNumWidth and horizontalMenuPadding, and two
 * PaddingValuesImpl objects. equals, hashCode and toString all process the eight fields in
 * declaration order, using TextUnit helpers for the longs, Dp helpers for the floats, and the
 * padding objects' own methods. Adding a field means updating the constructor and all three
 * methods together, so that equal instances keep hashing alike.
 */
package app.theme;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitType;
import app.activity.CommonUtils;
import util2.MiscHelpers;

public final class SpinnerDimensions {
    public final long textSize;
    public final long textSizeLabel;
    public final float minItemHeight;
    public final PaddingValuesImpl itemPadding;
    public final float indicatorInset;
    public final PaddingValuesImpl padding;
    public final float regNumWidth;
    public final float horizontalMenuPadding;

    /**
     * Arguments are stored in the given order with no checks; itemPadding and padding must be
     * non-null because equals calls their equals directly.
     */
    public SpinnerDimensions(long textSize,
                             long textSizeLabel,
                             float minItemHeight,
                             PaddingValuesImpl itemPadding,
                             float indicatorInset,
                             PaddingValuesImpl padding,
                             float regNumWidth,
                             float horizontalMenuPadding) {
        this.textSize = textSize;
        this.textSizeLabel = textSizeLabel;
        this.minItemHeight = minItemHeight;
        this.itemPadding = itemPadding;
        this.indicatorInset = indicatorInset;
        this.padding = padding;
        this.regNumWidth = regNumWidth;
        this.horizontalMenuPadding = horizontalMenuPadding;
    }

    /**
     * The same reference returns true at once. Otherwise all eight fields must match, with text
     * sizes checked through TextUnit.a, dp floats through Dp.b and paddings through equals,
     * stopping at the first mismatch.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SpinnerDimensions) {
                SpinnerDimensions that = (SpinnerDimensions) other;
                if (
                        TextUnit.a(textSize, that.textSize) &&
                        TextUnit.a(textSizeLabel, that.textSizeLabel) &&
                        Dp.b(minItemHeight, that.minItemHeight) &&
                        itemPadding.equals(that.itemPadding) &&
                        Dp.b(indicatorInset, that.indicatorInset) &&
                        padding.equals(that.padding) &&
                        Dp.b(regNumWidth, that.regNumWidth) &&
                        Dp.b(horizontalMenuPadding, that.horizontalMenuPadding)
                ) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Hash chain in equals order: textSize times 31 seeds it, each middle field is folded with
     * multiplier 31 by the long, float or padding helper, and horizontalMenuPadding is added last.
     */
    @Override
    public final int hashCode() {
        // Reads TextUnit's static type table; the value is unused.
        TextUnitType[] types = TextUnit.b;
        int r = Long.hashCode(textSize) * 31;
        r = CommonUtils.hashCombineLong(r, 31, textSizeLabel);
        r = MiscHelpers.hashCombineFloat(r, minItemHeight, 31);
        r = CommonUtils.hashCombinePadding(itemPadding, r, 31);
        r = MiscHelpers.hashCombineFloat(r, indicatorInset, 31);
        r = CommonUtils.hashCombinePadding(padding, r, 31);
        r = MiscHelpers.hashCombineFloat(r, regNumWidth, 31);
        return Float.hashCode(horizontalMenuPadding) + r;
    }

    /**
     * The long and float fields are formatted first; the two paddings are inserted through string
     * concatenation, so their own toString decides that part.
     */
    @Override
    public final String toString() {
        String textSizeStr = TextUnit.d(textSize);
        String textSizeLabelStr = TextUnit.d(textSizeLabel);
        String minItemHeightStr = Dp.c(minItemHeight);
        String indicatorInsetStr = Dp.c(indicatorInset);
        String regNumWidthStr = Dp.c(regNumWidth);
        String horizontalMenuPaddingStr = Dp.c(horizontalMenuPadding);
        return "ASpinnerDimensions(textSize=" +
                textSizeStr + ", textSizeLabel=" +
                textSizeLabelStr + ", minItemHeight=" +
                minItemHeightStr + ", itemPadding=" +
                itemPadding + ", indicatorInset=" +
                indicatorInsetStr + ", padding=" +
                padding + ", regNumWidth=" +
                regNumWidthStr + ", horizontalMenuPadding=" +
                horizontalMenuPaddingStr + ')';
    }
}
