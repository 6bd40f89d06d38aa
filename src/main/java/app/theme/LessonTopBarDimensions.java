/*
 * Value holder for a lesson top bar's sizes: dp floats for the two icon paddings and the height,
 * and packed TextUnit longs for the title and search text. equals, hashCode and toString each walk
 * the five fields in declaration order, using Dp helpers for the floats and TextUnit helpers for
 * the longs. All fields are final, so an instance never changes after construction.
 */
package app.theme;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitType;
import app.activity.CommonUtils;
import util2.MiscHelpers;

public final class LessonTopBarDimensions {

    public final float iconStartPadding;
    public final float iconEndPadding;
    public final long textSize;
    public final long textSearch;
    public final float height;

    public LessonTopBarDimensions(float iconStartPadding,
                                  float iconEndPadding,
                                  long textSize,
                                  long textSearch,
                                  float height) {
        this.iconStartPadding = iconStartPadding;
        this.iconEndPadding = iconEndPadding;
        this.textSize = textSize;
        this.textSearch = textSearch;
        this.height = height;
    }

    /**
     * Short-circuits on the first unequal field; the same reference is equal at once, and null or
     * another type is unequal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LessonTopBarDimensions) {
                LessonTopBarDimensions that = (LessonTopBarDimensions) other;
                if (
                        Dp.b(iconStartPadding, that.iconStartPadding) &&
                        Dp.b(iconEndPadding, that.iconEndPadding) &&
                        TextUnit.a(textSize, that.textSize) &&
                        TextUnit.a(textSearch, that.textSearch) &&
                        Dp.b(height, that.height)
                ) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Starts from iconStartPadding times 31, then folds iconEndPadding, textSize and textSearch
     * through the helpers with 31 before adding height unscaled. Changing this order alters every
     * hash value but not equality.
     */
    @Override
    public final int hashCode() {
        int r = Float.hashCode(iconStartPadding) * 31;
        r = MiscHelpers.hashCombineFloat(r, iconEndPadding, 31);
        // Reads TextUnit's static type table; the value is unused.
        TextUnitType[] types = TextUnit.b;
        r = CommonUtils.hashCombineLong(r, 31, textSize);
        r = CommonUtils.hashCombineLong(r, 31, textSearch);
        return Float.hashCode(height) + r;
    }

    /**
     * Converts the three dp floats with Dp.c and both text sizes with TextUnit.d before
     * concatenation, so the output shows formatted units rather than raw packed longs.
     */
    @Override
    public final String toString() {
        String strIconStartPadding = Dp.c(iconStartPadding);
        String strIconEndPadding = Dp.c(iconEndPadding);
        String strTextSize = TextUnit.d(textSize);
        String strTextSearch = TextUnit.d(textSearch);
        String strHeight = Dp.c(height);
        return "ALessonTopBarDimensions(iconStartPadding=" +
                strIconStartPadding + ", iconEndPadding=" +
                strIconEndPadding + ", textSize=" +
                strTextSize + ", textSearch=" +
                strTextSearch + ", height=" +
                strHeight + ')';
    }
}
