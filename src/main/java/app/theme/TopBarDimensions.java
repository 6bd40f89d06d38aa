/*
 * Value holder for a top bar's sizes: dp floats for the icon paddings and the height, plus packed
 * TextUnit longs for title, search and action-language text. equals, hashCode and toString walk
 * the six fields in declaration order, using Dp helpers for floats and TextUnit helpers for longs.
 * It shares its first five field names with LessonTopBarDimensions, but the two types are never
 * equal to each other because each equals requires its own class.
 */
package app.theme;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitType;
import app.activity.CommonUtils;
import util2.MiscHelpers;

public final class TopBarDimensions {

    public final float iconStartPadding;
    public final float iconEndPadding;
    public final long textSize;
    public final long textSearch;
    public final float height;
    public final long actionLanguageTextSize;

    /**
     * Parameters follow declaration order; the three long parameters are all packed text units, so
     * swapping textSize, textSearch or actionLanguageTextSize still compiles.
     */
    public TopBarDimensions(float iconStartPadding,
                            float iconEndPadding,
                            long textSize,
                            long textSearch,
                            float height,
                            long actionLanguageTextSize) {
        this.iconStartPadding = iconStartPadding;
        this.iconEndPadding = iconEndPadding;
        this.textSize = textSize;
        this.textSearch = textSearch;
        this.height = height;
        this.actionLanguageTextSize = actionLanguageTextSize;
    }

    /**
     * Returns true for the same reference. Null, another type or any unequal field gives false,
     * with the checks running over the icon paddings, the text sizes, the height and then
     * actionLanguageTextSize.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TopBarDimensions) {
                TopBarDimensions that = (TopBarDimensions) other;
                if (
                        Dp.b(iconStartPadding, that.iconStartPadding) &&
                                Dp.b(iconEndPadding, that.iconEndPadding) &&
                                TextUnit.a(textSize, that.textSize) &&
                                TextUnit.a(textSearch, that.textSearch) &&
                                Dp.b(height, that.height) &&
                                TextUnit.a(actionLanguageTextSize, that.actionLanguageTextSize)
                ) {
                    return true;
                }
            }

            return false;
        }
        return true;
    }

    /**
     * Seeds with iconStartPadding times 31 and folds each following field with 31.
     * actionLanguageTextSize's Long.hashCode, which is its high and low 32 bits XORed together, is
     * added last without scaling.
     */
    @Override
    public final int hashCode() {
        int r = Float.hashCode(iconStartPadding) * 31;
        r = MiscHelpers.hashCombineFloat(r, iconEndPadding, 31);
        // Reads TextUnit's static type table; the value is unused.
        TextUnitType[] types = TextUnit.b;
        r = CommonUtils.hashCombineLong(r, 31, textSize);
        r = CommonUtils.hashCombineLong(r, 31, textSearch);
        r = MiscHelpers.hashCombineFloat(r, height, 31);
        return Long.hashCode(actionLanguageTextSize) + r;
    }

    /**
     * All six fields are pre-formatted, the dp floats by Dp.c and the text units by TextUnit.d, so
     * none of them prints as a raw long or float.
     */
    @Override
    public final String toString() {
        String strIconStartPadding = Dp.c(iconStartPadding);
        String strIconEndPadding = Dp.c(iconEndPadding);
        String strTextSize = TextUnit.d(textSize);
        String strTextSearch = TextUnit.d(textSearch);
        String strHeight = Dp.c(height);
        String strActionLanguageTextSize = TextUnit.d(actionLanguageTextSize);
        return "ATopBarDimensions(iconStartPadding=" +
                strIconStartPadding + ", iconEndPadding=" +
                strIconEndPadding + ", textSize=" +
                strTextSize + ", textSearch=" +
                strTextSearch + ", height=" +
                strHeight + ", actionLanguageTextSize=" +
                strActionLanguageTextSize + ')';
    }
}
