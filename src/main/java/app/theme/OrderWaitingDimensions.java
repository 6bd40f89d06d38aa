/*
 * Value holder for an order-waiting screen's text and time styling: two packed TextUnit longs and
 * two PaddingValuesImpl objects. equals, hashCode and toString cover all four fields in
 * declaration order. The longs go through TextUnit helpers, and the paddings rely on their own
 * equals, hashCode and toString.
 */
package app.theme;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitType;
import app.activity.CommonUtils;

public final class OrderWaitingDimensions {
    public final long textSize;
    public final long timeSize;
    public final PaddingValuesImpl textPadding;
    public final PaddingValuesImpl timePadding;

    public OrderWaitingDimensions(long textSize,
                                  long timeSize,
                                  PaddingValuesImpl textPadding,
                                  PaddingValuesImpl timePadding) {
        this.textSize = textSize;
        this.timeSize = timeSize;
        this.textPadding = textPadding;
        this.timePadding = timePadding;
    }

    /**
     * Both padding objects are compared with equals, so they must be non-null on this instance;
     * null or a different type as the argument gives false.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof OrderWaitingDimensions) {
                OrderWaitingDimensions that = (OrderWaitingDimensions)other;
                if (
                        TextUnit.a(textSize, that.textSize) &&
                        TextUnit.a(timeSize, that.timeSize) &&
                        textPadding.equals(that.textPadding) &&
                        timePadding.equals(that.timePadding)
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
     * Hash chain: the textSize hash times 31, then timeSize folded via hashCombineLong,
     * textPadding via hashCombinePadding, and finally timePadding's own hashCode added unscaled.
     */
    @Override
    public final int hashCode() {
        // Reads TextUnit's static type table; the value is unused.
        TextUnitType[] types = TextUnit.b;
        int r = Long.hashCode(textSize) * 31;
        r = CommonUtils.hashCombineLong(r, 31, timeSize);
        r = CommonUtils.hashCombinePadding(textPadding, r, 31);
        return timePadding.hashCode() + r;
    }

    /**
     * Only the two text sizes are pre-formatted; the paddings are concatenated, which calls their
     * toString.
     */
    @Override
    public final String toString() {
        String textSizeStr = TextUnit.d(textSize);
        String timeSizeStr = TextUnit.d(timeSize);
        return "AOrderWaitingDimensions(textSize=" +
                textSizeStr + ", timeSize=" +
                timeSizeStr + ", textPadding=" +
                textPadding + ", timePadding=" +
                timePadding + ')';
    }
}
