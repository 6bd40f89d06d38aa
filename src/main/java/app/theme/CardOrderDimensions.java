/*
 * Holds a fixed set of sizes for an order card as an immutable value object, made of seven long
 * fields, eight float fields and seven padding objects, all set once by the constructor. The long
 * fields are handled through TextUnit helpers and the float fields through Dp helpers. The equals,
 * hashCode and toString overrides each walk the same twenty-two fields in declaration order, so
 * instances built from equal arguments compare equal, hash alike and print alike. A field that is
 * added or removed has to be handled in the constructor and in all three methods, or equal objects
 * could end up with different hash codes.
 */
package app.theme;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnit;

public final class CardOrderDimensions {

    /**
     * The long fields are compared with TextUnit.a and printed with TextUnit.d, while hashCode
     * uses Long.hashCode on the raw long, so a new long field should follow the same pattern.
     */
    public final long number;
    public final long amount;
    public final long currency;
    public final long address1;
    public final long comment1;
    public final long address2;
    public final long comment2;
    /**
     * The float fields follow the same scheme: Dp.b in equals, Dp.c in toString and Float.hashCode
     * in hashCode.
     */
    public final float cardElevation;
    public final float numberWidth;
    public final float dividerWidth;
    public final float dividerPadding;
    public final float emptyAddress1Width;
    public final float emptyAddress2Width;
    public final float emptyCommentWidth;
    public final float emptyHeight;
    /**
     * Padding fields are compared and hashed by calling their own equals and hashCode, so all
     * seven must be non-null on this side before equals or hashCode runs, or a
     * NullPointerException is thrown.
     */
    public final PaddingValuesImpl emptyPadding;
    public final PaddingValuesImpl emptyAmountPadding;
    public final PaddingValuesImpl cardPadding;
    public final PaddingValuesImpl bodyPadding;
    public final PaddingValuesImpl addressPadding;
    public final PaddingValuesImpl commentPadding;
    public final PaddingValuesImpl currencyPadding;

    /**
     * Stores each argument by reference in the field of the same name, with no checks. All
     * twenty-two values are passed by position, and swapping two longs or two floats at a call
     * site still compiles, so the order must match this parameter list.
     */
    public CardOrderDimensions(
            long number,
            long amount,
            long currency,
            long address1,
            long comment1,
            long address2,
            long comment2,
            float cardElevation,
            float numberWidth,
            float dividerWidth,
            float dividerPadding,
            float emptyAddress1Width,
            float emptyAddress2Width,
            float emptyCommentWidth,
            float emptyHeight,
            PaddingValuesImpl emptyPadding,
            PaddingValuesImpl emptyAmountPadding,
            PaddingValuesImpl cardPadding,
            PaddingValuesImpl bodyPadding,
            PaddingValuesImpl addressPadding,
            PaddingValuesImpl commentPadding,
            PaddingValuesImpl currencyPadding) {
        this.number = number;
        this.amount = amount;
        this.currency = currency;
        this.address1 = address1;
        this.comment1 = comment1;
        this.address2 = address2;
        this.comment2 = comment2;
        this.cardElevation = cardElevation;
        this.numberWidth = numberWidth;
        this.dividerWidth = dividerWidth;
        this.dividerPadding = dividerPadding;
        this.emptyAddress1Width = emptyAddress1Width;
        this.emptyAddress2Width = emptyAddress2Width;
        this.emptyCommentWidth = emptyCommentWidth;
        this.emptyHeight = emptyHeight;
        this.emptyPadding = emptyPadding;
        this.emptyAmountPadding = emptyAmountPadding;
        this.cardPadding = cardPadding;
        this.bodyPadding = bodyPadding;
        this.addressPadding = addressPadding;
        this.commentPadding = commentPadding;
        this.currencyPadding = currencyPadding;
    }

    @Override
    public boolean equals(
            Object obj) {
        // The same reference is equal at once, which skips the twenty-two field comparisons.
        if (this == obj) {
            return true;
        }
        // For null, instanceof is false, so equals(null) returns false here without reading any
        // field; because the class is final, no subclass instance can pass this check.
        boolean okDims = obj instanceof CardOrderDimensions;
        if (!okDims) {
            return false;
        }

        CardOrderDimensions that = (CardOrderDimensions) obj;

        // The && chain stops at the first field that differs, checking longs first, then floats,
        // then paddings; it must list exactly the fields that hashCode mixes in.
        return TextUnit.a(number, that.number)
                && TextUnit.a(amount, that.amount)
                && TextUnit.a(currency, that.currency)
                && TextUnit.a(address1, that.address1)
                && TextUnit.a(comment1, that.comment1)
                && TextUnit.a(address2, that.address2)
                && TextUnit.a(comment2, that.comment2)
                && Dp.b(cardElevation, that.cardElevation)
                && Dp.b(numberWidth, that.numberWidth)
                && Dp.b(dividerWidth, that.dividerWidth)
                && Dp.b(dividerPadding, that.dividerPadding)
                && Dp.b(emptyAddress1Width, that.emptyAddress1Width)
                && Dp.b(emptyAddress2Width, that.emptyAddress2Width)
                && Dp.b(emptyCommentWidth, that.emptyCommentWidth)
                && Dp.b(emptyHeight, that.emptyHeight)
                && emptyPadding.equals(that.emptyPadding)
                && emptyAmountPadding.equals(that.emptyAmountPadding)
                && cardPadding.equals(that.cardPadding)
                && bodyPadding.equals(that.bodyPadding)
                && addressPadding.equals(that.addressPadding)
                && commentPadding.equals(that.commentPadding)
                && currencyPadding.equals(that.currencyPadding);
    }

    @Override
    public int hashCode() {

        // Long.hashCode folds a long into an int as (int)(v ^ (v >>> 32)), so a number of 5 seeds
        // the result with 5.
        int result = Long.hashCode(number);

        // Each step multiplies the running result by 31 and adds the next field's hash, and int
        // overflow wraps silently. Field order matters: first two hashes of 1 and 2 give 31*1+2 =
        // 33, but swapped they give 31*2+1 = 63.
        result = 31 * result + Long.hashCode(amount);
        result = 31 * result + Long.hashCode(currency);
        result = 31 * result + Long.hashCode(address1);
        result = 31 * result + Long.hashCode(comment1);
        result = 31 * result + Long.hashCode(address2);
        result = 31 * result + Long.hashCode(comment2);
        // Float.hashCode returns the float's bit pattern, so 0.0f and -0.0f hash differently.
        result = 31 * result + Float.hashCode(cardElevation);
        result = 31 * result + Float.hashCode(numberWidth);
        result = 31 * result + Float.hashCode(dividerWidth);
        result = 31 * result + Float.hashCode(dividerPadding);
        result = 31 * result + Float.hashCode(emptyAddress1Width);
        result = 31 * result + Float.hashCode(emptyAddress2Width);
        result = 31 * result + Float.hashCode(emptyCommentWidth);
        result = 31 * result + Float.hashCode(emptyHeight);
        result = 31 * result + emptyPadding.hashCode();
        result = 31 * result + emptyAmountPadding.hashCode();
        result = 31 * result + cardPadding.hashCode();
        result = 31 * result + bodyPadding.hashCode();
        result = 31 * result + addressPadding.hashCode();
        result = 31 * result + commentPadding.hashCode();
        result = 31 * result + currencyPadding.hashCode();

        return result;
    }

    @Override
    public String toString() {
        // The literal "A" comes before the class name, giving output such as
        // ACardOrderDimensions(number=..., amount=...), with paddings printed by their own
        // toString.
        return "A" + "CardOrderDimensions"
                + "(number=" + TextUnit.d(number)
                + ", amount=" + TextUnit.d(amount)
                + ", currency=" + TextUnit.d(currency)
                + ", address1=" + TextUnit.d(address1)
                + ", comment1=" + TextUnit.d(comment1)
                + ", address2=" + TextUnit.d(address2)
                + ", comment2=" + TextUnit.d(comment2)
                + ", cardElevation=" + Dp.c(cardElevation)
                + ", numberWidth=" + Dp.c(numberWidth)
                + ", dividerWidth=" + Dp.c(dividerWidth)
                + ", dividerPadding=" + Dp.c(dividerPadding)
                + ", emptyAddress1Width=" + Dp.c(emptyAddress1Width)
                + ", emptyAddress2Width=" + Dp.c(emptyAddress2Width)
                + ", emptyCommentWidth=" + Dp.c(emptyCommentWidth)
                + ", emptyHeight=" + Dp.c(emptyHeight)
                + ", emptyPadding=" + emptyPadding
                + ", emptyAmountPadding=" + emptyAmountPadding
                + ", cardPadding=" + cardPadding
                + ", bodyPadding=" + bodyPadding
                + ", addressPadding=" + addressPadding
                + ", commentPadding=" + commentPadding
                + ", currencyPadding=" + currencyPadding
                + ")";
    }
}
