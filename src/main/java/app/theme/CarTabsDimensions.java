/*
 * Value object for the car tabs: three floats handled through Dp helpers, one long handled through
 * TextUnit helpers, and a PaddingValuesImpl. equals, hashCode and toString each cover all five
 * fields in constructor order.
 */
package app.theme;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitType;

import app.activity.CommonUtils;
import util2.MiscHelpers;

public final class CarTabsDimensions {
    public final float maxTabWidth;
    public final float minTabWidth;
    public final float tabHeight;
    public final long text;
    public final PaddingValuesImpl padding;
    /**
     * Stores the arguments unchecked. padding must be non-null because equals and hashCode call
     * methods on it.
     */
    public CarTabsDimensions(final float maxTabWidth, final float minTabWidth, final float tabHeight, final long text, final PaddingValuesImpl padding) {
        this.maxTabWidth = maxTabWidth;
        this.minTabWidth = minTabWidth;
        this.tabHeight = tabHeight;
        this.text = text;
        this.padding = padding;
    }

    @Override
    public final boolean equals(final Object object) {
        if (this == object) {
            return true;
        } else {
            if (object instanceof CarTabsDimensions) {
                final CarTabsDimensions other = (CarTabsDimensions) object;
                // A null or foreign argument fails instanceof and yields false. Otherwise the
                // floats are matched with Dp.b, the long with TextUnit.a and padding with equals,
                // stopping at the first mismatch.
                if (Dp.b(this.maxTabWidth, other.maxTabWidth) && Dp.b(this.minTabWidth, other.minTabWidth) && Dp.b(this.tabHeight, other.tabHeight) && TextUnit.a(this.text, other.text) && this.padding.equals(other.padding)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Starts from the maxTabWidth hash times 31 and folds in the remaining fields in
        // constructor order, adding padding's hash last with no further multiply.
        int result = Float.hashCode(this.maxTabWidth) * 31;
        result = MiscHelpers.hashCombineFloat(result, this.minTabWidth, 31);
        result = MiscHelpers.hashCombineFloat(result, this.tabHeight, 31);
        TextUnitType[] textUnitTypes = TextUnit.b;
        result = CommonUtils.hashCombineLong(result, 31, this.text);
        return this.padding.hashCode() + result;
    }

    @Override
    public final String toString() {
        final String maxTabWidth4 = Dp.c(maxTabWidth);
        final String minTabWidth4 = Dp.c(minTabWidth);
        final String tabHeight4 = Dp.c(tabHeight);
        final String text3 = TextUnit.d(text);
        // Each helper call ends with the label of the next value, so the following call or append
        // supplies that value.
        final StringBuilder builder = CommonUtils.buildAppendFourStrings("ACarTabsDimensions(maxTabWidth=", maxTabWidth4, ", minTabWidth=", minTabWidth4, ", tabHeight=");
        CommonUtils.appendFourStrings(builder, tabHeight4, ", text=", text3, ", padding=");
        builder.append(this.padding);
        builder.append(")");
        return builder.toString();
    }
}
