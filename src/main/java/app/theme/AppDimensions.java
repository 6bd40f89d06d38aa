/*
 * Value object that bundles a few screen metrics with the dimension groups used across the UI. A
 * single positional constructor copies each argument into a public final field. equals compares
 * every field, hashCode folds every field into one int using 31 as the multiplier, and toString
 * prints every field as name=value. All three methods walk the fields in the same order the
 * constructor declares them, which makes them easy to check against each other when a field is
 * added or removed. Nested groups are held by reference and supply their own equality, hashing and
 * printing.
 */
package app.theme;

import androidx.compose.ui.unit.Dp;

import app.activity.CommonUtils;
import app.compat.TextBuilderHelper;
import util2.MiscHelpers;

/**
 * Final, so the instanceof test in equals admits only instances of this exact class, which keeps
 * equality symmetric.
 */
public final class AppDimensions {

    /**
     * A plain float, unlike the two padding floats below: it is compared with Float.compare,
     * hashed with Float.hashCode and appended as a raw number in toString.
     */
    public final float density;
    /**
     * The three int metrics are compared with == and folded into the hash by
     * CommonUtils.hashCombineInt, in the order screenWidth, screenHeight, smallestScreenWidthDp.
     */
    public final int screenWidth;
    public final int screenHeight;
    public final int smallestScreenWidthDp;
    public final TopBarDimensions topBar;
    /**
     * Six ButtonDimensions fields run from here through iconButtonDimensions, and
     * buttonOrderLesson is a seventh. Because they share one type, the compiler cannot catch two
     * of them passed to the constructor in swapped order.
     */
    public final ButtonDimensions buttonDimensions;
    public final ButtonDimensions buttonOnMapDimensions;
    public final ButtonDimensions buttonWithoutBackgroundDimensions;
    public final ButtonDimensions inputCarNumberDimensions;
    public final ButtonDimensions largeButtonDimensions;
    public final ButtonDimensions iconButtonDimensions;
    public final CarNumberDimensions carNumberButtonDimension;
    /**
     * Five EditTextDimensions fields in a row. Each is compared with equals and hashed with
     * hashCode, so none of them may be null.
     */
    public final EditTextDimensions editTextDimensions;
    public final EditTextDimensions phoneEditTextDimensions;
    public final EditTextDimensions carNumberEditTextDimensions;
    public final EditTextDimensions withdrawToSbpEditTextDimensions;
    public final EditTextDimensions withdrawToSbpAmountLabelEditTextDimensions;
    public final SpinnerDimensions spinnerDimensions;
    public final SpinnerDimensions regNumberSpinnerDimensions;
    public final ScrollbarDimensions scrollbarDimensions;
    public final ListItemDimensions listItemDimensions;
    /**
     * Unlike density, these two floats go through Dp.b in equals, MiscHelpers.hashCombineFloat in
     * hashCode and Dp.c in toString, so they are never printed as raw numbers.
     */
    public final float registerFieldPadding;
    public final float registerFieldPadding2;
    public final CarTabsDimensions carTabs;
    public final CarYearDimensions carYearDimensions;
    public final SbpDimensions sbpDimensions;
    public final FabMapDimensions fabMap;
    public final LessonDimensions lesson;
    /**
     * cardOrder and cardOrderLesson share a type and are told apart only by their position in the
     * constructor.
     */
    public final CardOrderDimensions cardOrder;
    public final CardOrderDimensions cardOrderLesson;
    public final ButtonDimensions buttonOrderLesson;
    public final OrderWaitingDimensions orderWaitingLesson;
    public final LessonTopBarDimensions lessonTopBarDimensions;

    /**
     * Assigns each argument to the field of the same name, in declaration order, without checking
     * any of them. equals and hashCode call methods on every object field, so passing null for any
     * of them makes those calls throw NullPointerException. Many neighbouring parameters share a
     * type, so callers must follow this exact order.
     */
    public AppDimensions(float density, int screenWidth, int screenHeight, int smallestScreenWidthDp, TopBarDimensions topBar, ButtonDimensions buttonDimensions, ButtonDimensions buttonOnMapDimensions, ButtonDimensions buttonWithoutBackgroundDimensions, ButtonDimensions inputCarNumberDimensions, ButtonDimensions largeButtonDimensions, ButtonDimensions iconButtonDimensions, CarNumberDimensions carNumberButtonDimension, EditTextDimensions editTextDimensions, EditTextDimensions phoneEditTextDimensions, EditTextDimensions carNumberEditTextDimensions, EditTextDimensions withdrawToSbpEditTextDimensions, EditTextDimensions withdrawToSbpAmountLabelEditTextDimensions, SpinnerDimensions spinnerDimensions, SpinnerDimensions regNumberSpinnerDimensions, ScrollbarDimensions scrollbarDimensions, ListItemDimensions listItemDimensions, float registerFieldPadding, float registerFieldPadding2, CarTabsDimensions carTabs, CarYearDimensions carYearDimensions, SbpDimensions sbpDimensions, FabMapDimensions fabMap, LessonDimensions lesson, CardOrderDimensions cardOrder, CardOrderDimensions cardOrderLesson, ButtonDimensions buttonOrderLesson, OrderWaitingDimensions orderWaitingLesson, LessonTopBarDimensions lessonTopBarDimensions) {
        this.density = density;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.smallestScreenWidthDp = smallestScreenWidthDp;
        this.topBar = topBar;
        this.buttonDimensions = buttonDimensions;
        this.buttonOnMapDimensions = buttonOnMapDimensions;
        this.buttonWithoutBackgroundDimensions = buttonWithoutBackgroundDimensions;
        this.inputCarNumberDimensions = inputCarNumberDimensions;
        this.largeButtonDimensions = largeButtonDimensions;
        this.iconButtonDimensions = iconButtonDimensions;
        this.carNumberButtonDimension = carNumberButtonDimension;
        this.editTextDimensions = editTextDimensions;
        this.phoneEditTextDimensions = phoneEditTextDimensions;
        this.carNumberEditTextDimensions = carNumberEditTextDimensions;
        this.withdrawToSbpEditTextDimensions = withdrawToSbpEditTextDimensions;
        this.withdrawToSbpAmountLabelEditTextDimensions = withdrawToSbpAmountLabelEditTextDimensions;
        this.spinnerDimensions = spinnerDimensions;
        this.regNumberSpinnerDimensions = regNumberSpinnerDimensions;
        this.scrollbarDimensions = scrollbarDimensions;
        this.listItemDimensions = listItemDimensions;
        this.registerFieldPadding = registerFieldPadding;
        this.registerFieldPadding2 = registerFieldPadding2;
        this.carTabs = carTabs;
        this.carYearDimensions = carYearDimensions;
        this.sbpDimensions = sbpDimensions;
        this.fabMap = fabMap;
        this.lesson = lesson;
        this.cardOrder = cardOrder;
        this.cardOrderLesson = cardOrderLesson;
        this.buttonOrderLesson = buttonOrderLesson;
        this.orderWaitingLesson = orderWaitingLesson;
        this.lessonTopBarDimensions = lessonTopBarDimensions;
    }

    /**
     * Returns true at once for the same reference. Otherwise the argument must be an AppDimensions
     * (a null argument fails instanceof) and every field must match.
     */
    @Override
    public final boolean equals(final Object object) {
        if (this == object) {
            return true;
        } else {
            if (object instanceof AppDimensions) {
                final AppDimensions other = (AppDimensions) object;
                // Fields are checked left to right with short-circuit &&, so the first mismatch
                // stops the chain. Float.compare treats two NaN densities as equal and 0.0f and
                // -0.0f as different, unlike ==. Any field hashed in hashCode must also be
                // compared here, or two instances this method calls equal could hash differently.
                if ((Float.compare(this.density, other.density) == 0) && (this.screenWidth == other.screenWidth) && (this.screenHeight == other.screenHeight) && (this.smallestScreenWidthDp == other.smallestScreenWidthDp) && this.topBar.equals(other.topBar) && this.buttonDimensions.equals(other.buttonDimensions) && this.buttonOnMapDimensions.equals(other.buttonOnMapDimensions) && this.buttonWithoutBackgroundDimensions.equals(other.buttonWithoutBackgroundDimensions) && this.inputCarNumberDimensions.equals(other.inputCarNumberDimensions) && this.largeButtonDimensions.equals(other.largeButtonDimensions) && this.iconButtonDimensions.equals(other.iconButtonDimensions) && this.carNumberButtonDimension.equals(other.carNumberButtonDimension) && this.editTextDimensions.equals(other.editTextDimensions) && this.phoneEditTextDimensions.equals(other.phoneEditTextDimensions) && this.carNumberEditTextDimensions.equals(other.carNumberEditTextDimensions) && this.withdrawToSbpEditTextDimensions.equals(other.withdrawToSbpEditTextDimensions) && this.withdrawToSbpAmountLabelEditTextDimensions.equals(other.withdrawToSbpAmountLabelEditTextDimensions) && this.spinnerDimensions.equals(other.spinnerDimensions) && this.regNumberSpinnerDimensions.equals(other.regNumberSpinnerDimensions) && this.scrollbarDimensions.equals(other.scrollbarDimensions) && this.listItemDimensions.equals(other.listItemDimensions) && Dp.b(this.registerFieldPadding, other.registerFieldPadding) && Dp.b(this.registerFieldPadding2, other.registerFieldPadding2) && this.carTabs.equals(other.carTabs) && this.carYearDimensions.equals(other.carYearDimensions) && this.sbpDimensions.equals(other.sbpDimensions) && this.fabMap.equals(other.fabMap) && this.lesson.equals(other.lesson) && this.cardOrder.equals(other.cardOrder) && this.cardOrderLesson.equals(other.cardOrderLesson) && this.buttonOrderLesson.equals(other.buttonOrderLesson) && this.orderWaitingLesson.equals(other.orderWaitingLesson) && this.lessonTopBarDimensions.equals(other.lessonTopBarDimensions)) {
                    return true;
                }
            }

            // Reached for null, for other types, and whenever any single field differs.
            return false;
        }
    }

    /**
     * Starts from the density hash times 31, then folds in each field in turn. For object fields
     * the step is (field.hashCode() + result) * 31, and int overflow wraps silently.
     */
    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.density) * 31;
        result = CommonUtils.hashCombineInt(this.screenWidth, result, 31);
        result = CommonUtils.hashCombineInt(this.screenHeight, result, 31);
        result = CommonUtils.hashCombineInt(this.smallestScreenWidthDp, result, 31);
        // Worked step: if result is 10 and topBar hashes to 3, the new result is (3 + 10) * 31 =
        // 403.
        result = (this.topBar.hashCode() + result) * 31;
        result = (this.buttonDimensions.hashCode() + result) * 31;
        result = (this.buttonOnMapDimensions.hashCode() + result) * 31;
        result = (this.buttonWithoutBackgroundDimensions.hashCode() + result) * 31;
        result = (this.inputCarNumberDimensions.hashCode() + result) * 31;
        result = (this.largeButtonDimensions.hashCode() + result) * 31;
        result = (this.iconButtonDimensions.hashCode() + result) * 31;
        result = (this.carNumberButtonDimension.hashCode() + result) * 31;
        result = (this.editTextDimensions.hashCode() + result) * 31;
        result = (this.phoneEditTextDimensions.hashCode() + result) * 31;
        result = (this.carNumberEditTextDimensions.hashCode() + result) * 31;
        result = (this.withdrawToSbpEditTextDimensions.hashCode() + result) * 31;
        result = (this.withdrawToSbpAmountLabelEditTextDimensions.hashCode() + result) * 31;
        result = (this.spinnerDimensions.hashCode() + result) * 31;
        result = (this.regNumberSpinnerDimensions.hashCode() + result) * 31;
        result = (this.scrollbarDimensions.hashCode() + result) * 31;
        result = (this.listItemDimensions.hashCode() + result) * 31;
        // The two padding floats are folded in through MiscHelpers.hashCombineFloat, again passing
        // 31, rather than through Float.hashCode as density is.
        result = MiscHelpers.hashCombineFloat(result, this.registerFieldPadding, 31);
        result = MiscHelpers.hashCombineFloat(result, this.registerFieldPadding2, 31);
        result = (this.carTabs.hashCode() + result) * 31;
        result = (this.carYearDimensions.hashCode() + result) * 31;
        result = (this.sbpDimensions.hashCode() + result) * 31;
        result = (this.fabMap.hashCode() + result) * 31;
        result = (this.lesson.hashCode() + result) * 31;
        result = (this.cardOrder.hashCode() + result) * 31;
        result = (this.cardOrderLesson.hashCode() + result) * 31;
        result = (this.buttonOrderLesson.hashCode() + result) * 31;
        result = (this.orderWaitingLesson.hashCode() + result) * 31;
        // The last field is added without a final multiply, so the result is the running value
        // plus lessonTopBarDimensions.hashCode().
        return this.lessonTopBarDimensions.hashCode() + result;
    }

    /**
     * Builds one line of name=value pairs for all fields inside parentheses, with the nested
     * groups printed through their own toString.
     */
    @Override
    public final String toString() {
        // Both padding strings are produced through Dp.c before the builder is created, so they
        // are appended as text rather than as raw floats.
        final String registerFieldPadding3 = Dp.c(registerFieldPadding);
        final String registerFieldPadding4 = Dp.c(registerFieldPadding2);
        final StringBuilder builder = new StringBuilder("ADimensions(density=");
        builder.append(this.density);
        builder.append(", screenWidth=").append(this.screenWidth);
        builder.append(", screenHeight=");
        // This call is given the builder, screenHeight, the smallestScreenWidthDp label and value,
        // and the ", topBar=" label, so the next line appends topBar with no label of its own.
        TextBuilderHelper.appendIntPairWithText(builder, this.screenHeight, ", smallestScreenWidthDp=", this.smallestScreenWidthDp, ", topBar=");
        builder.append(this.topBar);
        builder.append(", buttonDimensions=").append(this.buttonDimensions);
        builder.append(", buttonOnMapDimensions=").append(this.buttonOnMapDimensions);
        builder.append(", buttonWithoutBackgroundDimensions=").append(this.buttonWithoutBackgroundDimensions);
        builder.append(", inputCarNumberDimensions=").append(this.inputCarNumberDimensions);
        builder.append(", largeButtonDimensions=").append(this.largeButtonDimensions);
        builder.append(", iconButtonDimensions=").append(this.iconButtonDimensions);
        builder.append(", carNumberButtonDimension=").append(this.carNumberButtonDimension);
        builder.append(", editTextDimensions=").append(this.editTextDimensions);
        builder.append(", phoneEditTextDimensions=").append(this.phoneEditTextDimensions);
        builder.append(", carNumberEditTextDimensions=").append(this.carNumberEditTextDimensions);
        builder.append(", withdrawToSbpEditTextDimensions=").append(this.withdrawToSbpEditTextDimensions);
        builder.append(", withdrawToSbpAmountLabelEditTextDimensions=").append(this.withdrawToSbpAmountLabelEditTextDimensions);
        builder.append(", spinnerDimensions=").append(this.spinnerDimensions);
        builder.append(", regNumberSpinnerDimensions=").append(this.regNumberSpinnerDimensions);
        builder.append(", scrollbarDimensions=").append(this.scrollbarDimensions);
        builder.append(", listItemDimensions=").append(this.listItemDimensions);
        builder.append(", registerFieldPadding=").append(registerFieldPadding3);
        builder.append(", registerFieldPadding2=").append(registerFieldPadding4);
        builder.append(", carTabs=").append(this.carTabs);
        builder.append(", carYearDimensions=").append(this.carYearDimensions);
        builder.append(", sbpDimensions=").append(this.sbpDimensions);
        builder.append(", fabMap=").append(this.fabMap);
        builder.append(", lesson=").append(this.lesson);
        builder.append(", cardOrder=").append(this.cardOrder);
        builder.append(", cardOrderLesson=").append(this.cardOrderLesson);
        builder.append(", buttonOrderLesson=").append(this.buttonOrderLesson);
        builder.append(", orderWaitingLesson=").append(this.orderWaitingLesson);
        builder.append(", lessonTopBarDimensions=").append(this.lessonTopBarDimensions);
        builder.append(")");
        return builder.toString();
    }
}
