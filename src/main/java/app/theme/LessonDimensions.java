/*
 * Value object holding 48 layout values: 14 PaddingValuesImpl paddings, 11 long values handled
 * through TextUnit helpers, 21 floats handled through Dp helpers, one boolean and one plain float
 * ratio. The constructor stores every argument without checks. equals, hashCode and toString then
 * walk all fields in declaration order, each using the comparison, hash step and text form that
 * matches the field's kind. A new field has to be threaded through the constructor and all three
 * methods at the matching position.
 */
package app.theme;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitType;

import app.activity.CommonUtils;
import util2.MiscHelpers;

/**
 * Final, so instanceof in equals admits only this exact class.
 */
public final class LessonDimensions {
    /**
     * The 14 PaddingValuesImpl fields, starting here and including takeForAmountInsets, are
     * compared with equals and hashed with hashCode, so each must be non-null. toString appends
     * them through their own toString.
     */
    public final PaddingValuesImpl radiosPadding;
    public final PaddingValuesImpl textPadding;
    /**
     * The 11 long fields, starting with textSize, are never compared as raw numbers. equals uses
     * TextUnit.a, hashCode uses CommonUtils.hashCombineLong and toString converts them with
     * TextUnit.d.
     */
    public final long textSize;
    /**
     * The 21 float fields from currentOrderWidth on, pagerRatio excepted, go through Dp.b in
     * equals, MiscHelpers.hashCombineFloat in hashCode and Dp.c in toString.
     */
    public final float currentOrderWidth;
    public final float currentOrderHeight;
    public final float mapHeight;
    public final float touchIconHeight;
    public final float touchIconWidth;
    public final float touchIconSwipeUpHeight;
    public final float shadowElevation;
    public final float hastenWidth;
    public final float lessonMenuWidth;
    public final float lessonMenuHeight;
    public final float mainWidth;
    public final float menuWidth;
    public final float menuTitleHeight;
    public final long menuTitleText;
    public final PaddingValuesImpl menuTitlePadding;
    public final long menuItemText;
    public final PaddingValuesImpl menuItemTextPadding;
    public final PaddingValuesImpl menuItemPadding;
    public final float ghostItemHeight;
    public final float ghostIconWidth;
    public final float ghostTextHeight;
    public final PaddingValuesImpl ghostPadding;
    public final PaddingValuesImpl ghostIconPadding;
    public final long exampleText;
    public final float exampleWidth;
    public final PaddingValuesImpl exampleTitlePadding;
    public final long exampleTitleText;
    public final long exampleItemText;
    public final float exampleNumerationWidth;
    public final PaddingValuesImpl exampleItemPadding;
    public final PaddingValuesImpl exampleAmountPadding;
    public final long exampleButtonText;
    public final PaddingValuesImpl exampleButtonsPadding;
    public final float amountWidth;
    public final float amountHeight;
    public final long takeForAmountText;
    public final PaddingValuesImpl takeForAmountPadding;
    public final PaddingValuesImpl takeForAmountInsets;
    public final float amountDivider;
    public final long myOfferText;
    public final PaddingValuesImpl myOfferPadding;
    public final long amountText;
    public final long secondAmountText;
    /**
     * Compared with == and folded into the hash by CommonUtils.hashCombineBoolean. toString prints
     * it as true or false.
     */
    public final boolean screenHeightIsLess500;
    /**
     * The one float not routed through Dp helpers: it uses Float.compare and Float.hashCode and is
     * appended as a raw float. So a NaN ratio equals another NaN, and 0.0f differs from -0.0f.
     */
    public final float pagerRatio;

    /**
     * Assigns all 48 arguments to same-named fields in order, unchecked. Long runs of float and
     * long parameters share a type, so a swapped pair still compiles and silently stores values in
     * the wrong fields. Callers must follow this exact order.
     */
    public LessonDimensions(final PaddingValuesImpl radiosPadding, final PaddingValuesImpl textPadding, final long textSize, final float currentOrderWidth, final float currentOrderHeight, final float mapHeight, final float touchIconHeight, final float touchIconWidth, final float touchIconSwipeUpHeight, final float shadowElevation, final float hastenWidth, final float lessonMenuWidth, final float lessonMenuHeight, final float mainWidth, final float menuWidth, final float menuTitleHeight, final long menuTitleText, final PaddingValuesImpl menuTitlePadding, final long menuItemText, final PaddingValuesImpl menuItemTextPadding, final PaddingValuesImpl menuItemPadding, final float ghostItemHeight, final float ghostIconWidth, final float ghostTextHeight, final PaddingValuesImpl ghostPadding, final PaddingValuesImpl ghostIconPadding, final long exampleText, final float exampleWidth, final PaddingValuesImpl exampleTitlePadding, final long exampleTitleText, final long exampleItemText, final float exampleNumerationWidth, final PaddingValuesImpl exampleItemPadding, final PaddingValuesImpl exampleAmountPadding, final long exampleButtonText, final PaddingValuesImpl exampleButtonsPadding, final float amountWidth, final float amountHeight, final long takeForAmountText, final PaddingValuesImpl takeForAmountPadding, final PaddingValuesImpl takeForAmountInsets, final float amountDivider, final long myOfferText, final PaddingValuesImpl myOfferPadding, final long amountText, final long secondAmountText, final boolean screenHeightIsLess500, final float pagerRatio) {
        this.radiosPadding = radiosPadding;
        this.textPadding = textPadding;
        this.textSize = textSize;
        this.currentOrderWidth = currentOrderWidth;
        this.currentOrderHeight = currentOrderHeight;
        this.mapHeight = mapHeight;
        this.touchIconHeight = touchIconHeight;
        this.touchIconWidth = touchIconWidth;
        this.touchIconSwipeUpHeight = touchIconSwipeUpHeight;
        this.shadowElevation = shadowElevation;
        this.hastenWidth = hastenWidth;
        this.lessonMenuWidth = lessonMenuWidth;
        this.lessonMenuHeight = lessonMenuHeight;
        this.mainWidth = mainWidth;
        this.menuWidth = menuWidth;
        this.menuTitleHeight = menuTitleHeight;
        this.menuTitleText = menuTitleText;
        this.menuTitlePadding = menuTitlePadding;
        this.menuItemText = menuItemText;
        this.menuItemTextPadding = menuItemTextPadding;
        this.menuItemPadding = menuItemPadding;
        this.ghostItemHeight = ghostItemHeight;
        this.ghostIconWidth = ghostIconWidth;
        this.ghostTextHeight = ghostTextHeight;
        this.ghostPadding = ghostPadding;
        this.ghostIconPadding = ghostIconPadding;
        this.exampleText = exampleText;
        this.exampleWidth = exampleWidth;
        this.exampleTitlePadding = exampleTitlePadding;
        this.exampleTitleText = exampleTitleText;
        this.exampleItemText = exampleItemText;
        this.exampleNumerationWidth = exampleNumerationWidth;
        this.exampleItemPadding = exampleItemPadding;
        this.exampleAmountPadding = exampleAmountPadding;
        this.exampleButtonText = exampleButtonText;
        this.exampleButtonsPadding = exampleButtonsPadding;
        this.amountWidth = amountWidth;
        this.amountHeight = amountHeight;
        this.takeForAmountText = takeForAmountText;
        this.takeForAmountPadding = takeForAmountPadding;
        this.takeForAmountInsets = takeForAmountInsets;
        this.amountDivider = amountDivider;
        this.myOfferText = myOfferText;
        this.myOfferPadding = myOfferPadding;
        this.amountText = amountText;
        this.secondAmountText = secondAmountText;
        this.screenHeightIsLess500 = screenHeightIsLess500;
        this.pagerRatio = pagerRatio;
    }

    /**
     * Returns true at once for the same reference. A null or foreign argument fails instanceof and
     * returns false.
     */
    @Override
    public final boolean equals(final Object object) {
        if (this == object) {
            return true;
        } else {
            if (object instanceof LessonDimensions) {
                final LessonDimensions other = (LessonDimensions) object;
                // One short-circuit chain over all 48 fields in declaration order, ended by the
                // first mismatch. Padding fields are dereferenced only on this side: a null
                // padding here throws, while a null on the other side simply compares unequal
                // under the usual equals contract.
                if (this.radiosPadding.equals(other.radiosPadding) && this.textPadding.equals(other.textPadding) && TextUnit.a(this.textSize, other.textSize) && Dp.b(this.currentOrderWidth, other.currentOrderWidth) && Dp.b(this.currentOrderHeight, other.currentOrderHeight) && Dp.b(this.mapHeight, other.mapHeight) && Dp.b(this.touchIconHeight, other.touchIconHeight) && Dp.b(this.touchIconWidth, other.touchIconWidth) && Dp.b(this.touchIconSwipeUpHeight, other.touchIconSwipeUpHeight) && Dp.b(this.shadowElevation, other.shadowElevation) && Dp.b(this.hastenWidth, other.hastenWidth) && Dp.b(this.lessonMenuWidth, other.lessonMenuWidth) && Dp.b(this.lessonMenuHeight, other.lessonMenuHeight) && Dp.b(this.mainWidth, other.mainWidth) && Dp.b(this.menuWidth, other.menuWidth) && Dp.b(this.menuTitleHeight, other.menuTitleHeight) && TextUnit.a(this.menuTitleText, other.menuTitleText) && this.menuTitlePadding.equals(other.menuTitlePadding) && TextUnit.a(this.menuItemText, other.menuItemText) && this.menuItemTextPadding.equals(other.menuItemTextPadding) && this.menuItemPadding.equals(other.menuItemPadding) && Dp.b(this.ghostItemHeight, other.ghostItemHeight) && Dp.b(this.ghostIconWidth, other.ghostIconWidth) && Dp.b(this.ghostTextHeight, other.ghostTextHeight) && this.ghostPadding.equals(other.ghostPadding) && this.ghostIconPadding.equals(other.ghostIconPadding) && TextUnit.a(this.exampleText, other.exampleText) && Dp.b(this.exampleWidth, other.exampleWidth) && this.exampleTitlePadding.equals(other.exampleTitlePadding) && TextUnit.a(this.exampleTitleText, other.exampleTitleText) && TextUnit.a(this.exampleItemText, other.exampleItemText) && Dp.b(this.exampleNumerationWidth, other.exampleNumerationWidth) && this.exampleItemPadding.equals(other.exampleItemPadding) && this.exampleAmountPadding.equals(other.exampleAmountPadding) && TextUnit.a(this.exampleButtonText, other.exampleButtonText) && this.exampleButtonsPadding.equals(other.exampleButtonsPadding) && Dp.b(this.amountWidth, other.amountWidth) && Dp.b(this.amountHeight, other.amountHeight) && TextUnit.a(this.takeForAmountText, other.takeForAmountText) && this.takeForAmountPadding.equals(other.takeForAmountPadding) && this.takeForAmountInsets.equals(other.takeForAmountInsets) && Dp.b(this.amountDivider, other.amountDivider) && TextUnit.a(this.myOfferText, other.myOfferText) && this.myOfferPadding.equals(other.myOfferPadding) && TextUnit.a(this.amountText, other.amountText) && TextUnit.a(this.secondAmountText, other.secondAmountText) && (this.screenHeightIsLess500 == other.screenHeightIsLess500) && (Float.compare(this.pagerRatio, other.pagerRatio) == 0)) {
                    return true;
                }
            }
            // Also reached whenever any single field differs.
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with radiosPadding's hash times 31, so a radiosPadding hash of 2 gives
        // 62. Each later field is then folded in, in declaration order, through a helper chosen by
        // its kind, and every call passes 31 as the multiplier.
        int result = radiosPadding.hashCode() * 31;
        // Argument order differs between helpers. hashCombinePadding takes the value first.
        // hashCombineLong and hashCombineBoolean take result, then 31, then the value.
        // hashCombineFloat takes result, the value, then 31.
        result = CommonUtils.hashCombinePadding(textPadding, result, 31);
        TextUnitType[] textUnitTypes = TextUnit.b;
        result = CommonUtils.hashCombineLong(result, 31, this.textSize);
        result = MiscHelpers.hashCombineFloat(result, this.currentOrderWidth, 31);
        result = MiscHelpers.hashCombineFloat(result, this.currentOrderHeight, 31);
        result = MiscHelpers.hashCombineFloat(result, this.mapHeight, 31);
        result = MiscHelpers.hashCombineFloat(result, this.touchIconHeight, 31);
        result = MiscHelpers.hashCombineFloat(result, this.touchIconWidth, 31);
        result = MiscHelpers.hashCombineFloat(result, this.touchIconSwipeUpHeight, 31);
        result = MiscHelpers.hashCombineFloat(result, this.shadowElevation, 31);
        result = MiscHelpers.hashCombineFloat(result, this.hastenWidth, 31);
        result = MiscHelpers.hashCombineFloat(result, this.lessonMenuWidth, 31);
        result = MiscHelpers.hashCombineFloat(result, this.lessonMenuHeight, 31);
        result = MiscHelpers.hashCombineFloat(result, this.mainWidth, 31);
        result = MiscHelpers.hashCombineFloat(result, this.menuWidth, 31);
        result = MiscHelpers.hashCombineFloat(result, this.menuTitleHeight, 31);
        result = CommonUtils.hashCombineLong(result, 31, this.menuTitleText);
        // The sequence here alternates padding and long helpers because menuTitleText and
        // menuItemText sit between paddings in the field list, and the hash keeps that order.
        result = CommonUtils.hashCombinePadding(menuTitlePadding, result, 31);
        result = CommonUtils.hashCombineLong(result, 31, this.menuItemText);
        result = CommonUtils.hashCombinePadding(menuItemTextPadding, result, 31);
        result = CommonUtils.hashCombinePadding(menuItemPadding, result, 31);
        result = MiscHelpers.hashCombineFloat(result, this.ghostItemHeight, 31);
        result = MiscHelpers.hashCombineFloat(result, this.ghostIconWidth, 31);
        result = MiscHelpers.hashCombineFloat(result, this.ghostTextHeight, 31);
        result = CommonUtils.hashCombinePadding(ghostPadding, result, 31);
        result = CommonUtils.hashCombinePadding(ghostIconPadding, result, 31);
        result = CommonUtils.hashCombineLong(result, 31, this.exampleText);
        result = MiscHelpers.hashCombineFloat(result, this.exampleWidth, 31);
        result = CommonUtils.hashCombinePadding(exampleTitlePadding, result, 31);
        result = CommonUtils.hashCombineLong(result, 31, this.exampleTitleText);
        result = CommonUtils.hashCombineLong(result, 31, this.exampleItemText);
        result = MiscHelpers.hashCombineFloat(result, this.exampleNumerationWidth, 31);
        result = CommonUtils.hashCombinePadding(exampleItemPadding, result, 31);
        result = CommonUtils.hashCombinePadding(exampleAmountPadding, result, 31);
        result = CommonUtils.hashCombineLong(result, 31, this.exampleButtonText);
        result = CommonUtils.hashCombinePadding(exampleButtonsPadding, result, 31);
        result = MiscHelpers.hashCombineFloat(result, this.amountWidth, 31);
        result = MiscHelpers.hashCombineFloat(result, this.amountHeight, 31);
        result = CommonUtils.hashCombineLong(result, 31, this.takeForAmountText);
        result = CommonUtils.hashCombinePadding(takeForAmountPadding, result, 31);
        result = CommonUtils.hashCombinePadding(takeForAmountInsets, result, 31);
        result = MiscHelpers.hashCombineFloat(result, this.amountDivider, 31);
        result = CommonUtils.hashCombineLong(result, 31, this.myOfferText);
        result = CommonUtils.hashCombinePadding(myOfferPadding, result, 31);
        result = CommonUtils.hashCombineLong(result, 31, this.amountText);
        result = CommonUtils.hashCombineLong(result, 31, this.secondAmountText);
        result = CommonUtils.hashCombineBoolean(result, 31, this.screenHeightIsLess500);
        // pagerRatio is added last as Float.hashCode with no trailing multiply, the same closing
        // step the other dimension classes use.
        return Float.hashCode(this.pagerRatio) + result;
    }

    /**
     * Produces one line of name=value pairs for all 48 fields, in declaration order.
     */
    @Override
    public final String toString() {
        // All 11 long fields and 21 Dp floats are turned into strings up front, through TextUnit.d
        // and Dp.c, so the builder chain below appends only ready text. The paddings, the boolean
        // and pagerRatio are appended directly.
        final String textSizeString = TextUnit.d(this.textSize);
        final String currentOrderWidthString = Dp.c(this.currentOrderWidth);
        final String currentOrderHeightString = Dp.c(this.currentOrderHeight);
        final String mapHeightString = Dp.c(this.mapHeight);
        final String touchIconHeightString = Dp.c(this.touchIconHeight);
        final String touchIconWidthString = Dp.c(this.touchIconWidth);
        final String touchIconSwipeUpHeightString = Dp.c(this.touchIconSwipeUpHeight);
        final String shadowElevationString = Dp.c(this.shadowElevation);
        final String hastenWidthString = Dp.c(this.hastenWidth);
        final String lessonMenuWidthString = Dp.c(this.lessonMenuWidth);
        final String lessonMenuHeightString = Dp.c(this.lessonMenuHeight);
        final String mainWidthString = Dp.c(this.mainWidth);
        final String menuWidthString = Dp.c(this.menuWidth);
        final String menuTitleHeightString = Dp.c(this.menuTitleHeight);
        final String menuTitleTextString = TextUnit.d(this.menuTitleText);
        final String menuItemTextString = TextUnit.d(this.menuItemText);
        final String ghostItemHeightString = Dp.c(this.ghostItemHeight);
        final String ghostIconWidthString = Dp.c(this.ghostIconWidth);
        final String ghostTextHeightString = Dp.c(this.ghostTextHeight);
        final String exampleTextString = TextUnit.d(this.exampleText);
        final String exampleWidthString = Dp.c(this.exampleWidth);
        final String exampleTitleTextString = TextUnit.d(this.exampleTitleText);
        final String exampleItemTextString = TextUnit.d(this.exampleItemText);
        final String exampleNumerationWidthString = Dp.c(this.exampleNumerationWidth);
        final String exampleButtonTextString = TextUnit.d(this.exampleButtonText);
        final String amountWidthString = Dp.c(this.amountWidth);
        final String amountHeightString = Dp.c(this.amountHeight);
        final String takeForAmountTextString = TextUnit.d(this.takeForAmountText);
        final String amountDividerString = Dp.c(this.amountDivider);
        final String myOfferTextString = TextUnit.d(this.myOfferText);
        final String amountTextString = TextUnit.d(this.amountText);
        final String secondAmountTextString = TextUnit.d(this.secondAmountText);
        // The builder starts with the class label and the first field label, and each later label
        // is added inline just before its value.
        final StringBuilder builder = new StringBuilder("ALessonDimension(radiosPadding=");
        builder.append(this.radiosPadding);
        builder.append(", textPadding=");
        builder.append(this.textPadding);
        builder.append(", textSize=");
        // Each appendFourStrings call is passed a value, a label, a value and a trailing label,
        // and that trailing label belongs to the first value on the next line. For example, this
        // call ends with ", currentOrderHeight=" and the next call begins with
        // currentOrderHeightString.
        CommonUtils.appendFourStrings(builder, textSizeString, ", currentOrderWidth=", currentOrderWidthString, ", currentOrderHeight=");
        CommonUtils.appendFourStrings(builder, currentOrderHeightString, ", mapHeight=", mapHeightString, ", touchIconHeight=");
        CommonUtils.appendFourStrings(builder, touchIconHeightString, ", touchIconWidth=", touchIconWidthString, ", touchIconSwipeUpHeight=");
        CommonUtils.appendFourStrings(builder, touchIconSwipeUpHeightString, ", shadowElevation=", shadowElevationString, ", hastenWidth=");
        CommonUtils.appendFourStrings(builder, hastenWidthString, ", lessonMenuWidth=", lessonMenuWidthString, ", lessonMenuHeight=");
        CommonUtils.appendFourStrings(builder, lessonMenuHeightString, ", mainWidth=", mainWidthString, ", menuWidth=");
        CommonUtils.appendFourStrings(builder, menuWidthString, ", menuTitleHeight=", menuTitleHeightString, ", menuTitleText=");
        builder.append(menuTitleTextString);
        builder.append(", menuTitlePadding=");
        builder.append(this.menuTitlePadding);
        builder.append(", menuItemText=");
        builder.append(menuItemTextString);
        builder.append(", menuItemTextPadding=");
        builder.append(this.menuItemTextPadding);
        builder.append(", menuItemPadding=");
        builder.append(this.menuItemPadding);
        builder.append(", ghostItemHeight=");
        builder.append(ghostItemHeightString);
        builder.append(", ghostIconWidth=");
        // ghostIconWidth's label was appended on the previous line. This call ends with the
        // ghostPadding label, which the next append fills with the padding object itself.
        CommonUtils.appendFourStrings(builder, ghostIconWidthString, ", ghostTextHeight=", ghostTextHeightString, ", ghostPadding=");
        builder.append(this.ghostPadding);
        builder.append(", ghostIconPadding=");
        builder.append(this.ghostIconPadding);
        builder.append(", exampleText=");
        CommonUtils.appendFourStrings(builder, exampleTextString, ", exampleWidth=", exampleWidthString, ", exampleTitlePadding=");
        builder.append(this.exampleTitlePadding);
        builder.append(", exampleTitleText=");
        builder.append(exampleTitleTextString);
        builder.append(", exampleItemText=");
        CommonUtils.appendFourStrings(builder, exampleItemTextString, ", exampleNumerationWidth=", exampleNumerationWidthString, ", exampleItemPadding=");
        builder.append(this.exampleItemPadding);
        builder.append(", exampleAmountPadding=");
        builder.append(this.exampleAmountPadding);
        builder.append(", exampleButtonText=");
        builder.append(exampleButtonTextString);
        builder.append(", exampleButtonsPadding=");
        builder.append(this.exampleButtonsPadding);
        builder.append(", amountWidth=");
        // amountWidth's label came from the line above, and this call's trailing label is filled
        // by takeForAmountTextString on the next line.
        CommonUtils.appendFourStrings(builder, amountWidthString, ", amountHeight=", amountHeightString, ", takeForAmountText=");
        builder.append(takeForAmountTextString);
        builder.append(", takeForAmountPadding=");
        builder.append(this.takeForAmountPadding);
        builder.append(", takeForAmountInsets=");
        builder.append(this.takeForAmountInsets);
        builder.append(", amountDivider=");
        builder.append(amountDividerString);
        builder.append(", myOfferText=");
        builder.append(myOfferTextString);
        builder.append(", myOfferPadding=");
        builder.append(this.myOfferPadding);
        builder.append(", amountText=");
        // The last helper call ends with the screenHeightIsLess500 label. That boolean and
        // pagerRatio are then appended as raw values before the closing parenthesis.
        CommonUtils.appendFourStrings(builder, amountTextString, ", secondAmountText=", secondAmountTextString, ", screenHeightIsLess500=");
        builder.append(this.screenHeightIsLess500);
        builder.append(", pagerRatio=");
        // Appended through StringBuilder.append(float), so 1.5f prints as 1.5, rather than through
        // Dp.c like the other floats.
        builder.append(this.pagerRatio);
        builder.append(")");
        return builder.toString();
    }
}
