/*
 * Holds list-row sizes as an immutable value: nine float sizes, three longs, one padding object
 * and two more floats, all set once by the constructor. The equals, hashCode and toString
 * overrides each cover all fifteen fields in declaration order. Most floats go through the Dp
 * helpers, but dividerPx bypasses them in equals and toString. A new field therefore has to pick
 * one of these two patterns and keep to it in all three methods.
 */
package app.theme;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnit;

public final class ListItemDimensions {
    public final float heightTiny;
    public final float heightSmall;
    public final float heightSmall2;
    public final float height;
    public final float height2;
    public final float heightLarge;
    public final float smallFieldPadding0;
    public final float smallFieldPadding1;
    public final float textFieldPaddingRight;
    public final long text;
    public final long comment;
    public final long header;
    public final PaddingValuesImpl headerPadding;
    /**
     * dividerPx is the only field compared with Float.compare and printed as a raw float;
     * dividerDp next to it uses Dp.b and Dp.c like the other floats.
     */
    public final float dividerPx;
    public final float dividerDp;

    /**
     * Assigns the fifteen arguments to the same-named fields without checks; with nine floats in a
     * row, a swap at a call site compiles unnoticed.
     */
    public ListItemDimensions(
            float heightTiny,
            float heightSmall,
            float heightSmall2,
            float height,
            float height2,
            float heightLarge,
            float smallFieldPadding0,
            float smallFieldPadding1,
            float textFieldPaddingRight,
            long text,
            long comment,
            long header,
            PaddingValuesImpl headerPadding,
            float dividerPx,
            float dividerDp) {
        this.heightTiny = heightTiny;
        this.heightSmall = heightSmall;
        this.heightSmall2 = heightSmall2;
        this.height = height;
        this.height2 = height2;
        this.heightLarge = heightLarge;
        this.smallFieldPadding0 = smallFieldPadding0;
        this.smallFieldPadding1 = smallFieldPadding1;
        this.textFieldPaddingRight = textFieldPaddingRight;
        this.text = text;
        this.comment = comment;
        this.header = header;
        this.headerPadding = headerPadding;
        this.dividerPx = dividerPx;
        this.dividerDp = dividerDp;
    }

    @Override
    public boolean equals(
            Object obj) {
        if (this == obj) {
            return true;
        }
        // A null obj fails instanceof and returns false before any field is read.
        boolean okDims = obj instanceof ListItemDimensions;
        if (!okDims) {
            return false;
        }

        ListItemDimensions that = (ListItemDimensions) obj;

        // The chain stops at the first field that differs. Float.compare on dividerPx counts NaN
        // as equal to NaN and 0.0f as unequal to -0.0f, which matches the Float.hashCode used for
        // it below, so equal objects keep equal hashes. headerPadding must be non-null for its
        // equals call.
        return Dp.b(heightTiny, that.heightTiny)
                && Dp.b(heightSmall, that.heightSmall)
                && Dp.b(heightSmall2, that.heightSmall2)
                && Dp.b(height, that.height)
                && Dp.b(height2, that.height2)
                && Dp.b(heightLarge, that.heightLarge)
                && Dp.b(smallFieldPadding0, that.smallFieldPadding0)
                && Dp.b(smallFieldPadding1, that.smallFieldPadding1)
                && Dp.b(textFieldPaddingRight, that.textFieldPaddingRight)
                && TextUnit.a(text, that.text)
                && TextUnit.a(comment, that.comment)
                && TextUnit.a(header, that.header)
                && headerPadding.equals(that.headerPadding)
                && Float.compare(dividerPx, that.dividerPx) == 0
                && Dp.b(dividerDp, that.dividerDp);
    }

    @Override
    public int hashCode() {
        // Seeds the result with the first float's bit pattern, then folds in each later field as
        // 31 * result + hash, wrapping on int overflow. A field's hash is multiplied by 31 once
        // for every field after it, so header, followed by three more fields, contributes its hash
        // times 31^3 = 29791.
        int result = Float.hashCode(heightTiny);

        result = 31 * result + Float.hashCode(heightSmall);
        result = 31 * result + Float.hashCode(heightSmall2);
        result = 31 * result + Float.hashCode(height);
        result = 31 * result + Float.hashCode(height2);
        result = 31 * result + Float.hashCode(heightLarge);
        result = 31 * result + Float.hashCode(smallFieldPadding0);
        result = 31 * result + Float.hashCode(smallFieldPadding1);
        result = 31 * result + Float.hashCode(textFieldPaddingRight);
        result = 31 * result + Long.hashCode(text);
        result = 31 * result + Long.hashCode(comment);
        result = 31 * result + Long.hashCode(header);
        result = 31 * result + headerPadding.hashCode();
        result = 31 * result + Float.hashCode(dividerPx);
        result = 31 * result + Float.hashCode(dividerDp);

        return result;
    }

    @Override
    public String toString() {
        // Output starts with AListItemDimensions(heightTiny=... . dividerPx is appended by plain
        // string concatenation, so it prints in Java float form such as 1.0 instead of going
        // through Dp.c.
        return "A" + "ListItemDimensions"
                + "(heightTiny=" + Dp.c(heightTiny)
                + ", heightSmall=" + Dp.c(heightSmall)
                + ", heightSmall2=" + Dp.c(heightSmall2)
                + ", height=" + Dp.c(height)
                + ", height2=" + Dp.c(height2)
                + ", heightLarge=" + Dp.c(heightLarge)
                + ", smallFieldPadding0=" + Dp.c(smallFieldPadding0)
                + ", smallFieldPadding1=" + Dp.c(smallFieldPadding1)
                + ", textFieldPaddingRight=" + Dp.c(textFieldPaddingRight)
                + ", text=" + TextUnit.d(text)
                + ", comment=" + TextUnit.d(comment)
                + ", header=" + TextUnit.d(header)
                + ", headerPadding=" + headerPadding
                + ", dividerPx=" + dividerPx
                + ", dividerDp=" + Dp.c(dividerDp)
                + ")";
    }
}
