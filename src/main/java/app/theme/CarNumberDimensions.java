/*
 * Holds three layout values for a car-number button: a dp height, a dp one-side padding and a
 * tablet flag. Equality, hashing and a readable string are all built over these three fields.
 */
package app.theme;

import androidx.compose.ui.unit.Dp;
import app.activity.CommonUtils;

public final class CarNumberDimensions {
    public final float heightForButton;
    public final boolean isTablet;
    public final float oneSidePadding;

    /**
     * The parameter order is height, padding, then flag, unlike the field declaration order, so
     * positional callers must pass oneSidePadding second.
     */
    public CarNumberDimensions(float heightForButton,
                               float oneSidePadding,
                               boolean isTablet) {
        this.heightForButton = heightForButton;
        this.isTablet = isTablet;
        this.oneSidePadding = oneSidePadding;
    }

    /**
     * The same reference is equal at once; null or another type is unequal, and otherwise the
     * height, flag and padding must all match.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CarNumberDimensions) {
                CarNumberDimensions that = (CarNumberDimensions) other;
                if (
                        Dp.b(heightForButton, that.heightForButton) &&
                                isTablet == that.isTablet &&
                                Dp.b(oneSidePadding, that.oneSidePadding)
                ) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from heightForButton times 31, mixes in isTablet through
        // CommonUtils.hashCombineBoolean with 31, then adds oneSidePadding's Float.hashCode
        // unscaled, in the same order that equals checks.
        int r = Float.hashCode(heightForButton) * 31;
        r = CommonUtils.hashCombineBoolean(r, 31, isTablet);
        return Float.hashCode(oneSidePadding) + r;
    }

    @Override
    public final String toString() {
        String strHeightForButton = Dp.c(heightForButton);
        String strOneSidePadding = Dp.c(oneSidePadding);
        return "AButtonCarNumberDimensions(heightForButton=" +
                strHeightForButton + ", isTablet=" +
                isTablet + ", oneSidePadding=" +
                strOneSidePadding + ')';
    }
}
