/*
 * Value object of seven float scale factors that are compared, hashed and printed as raw floats,
 * with no Dp or TextUnit handling.
 */
package app.theme;

import util2.MiscHelpers;

public final class FontScales {
    public final float tabs;
    public final float item;
    public final float comment;
    public final float buttonText;
    public final float typeNumber;
    public final float number;
    public final float keyboard;

    /**
     * The seven parameters all share one type, so callers must pass them in exactly this order. No
     * range is checked.
     */
    public FontScales(final float tabs, final float item, final float comment, final float buttonText, final float typeNumber, final float number, final float keyboard) {
        this.tabs = tabs;
        this.item = item;
        this.comment = comment;
        this.buttonText = buttonText;
        this.typeNumber = typeNumber;
        this.number = number;
        this.keyboard = keyboard;
    }

    @Override
    public final boolean equals(final Object object) {
        // The same reference returns true at once, and a null or other type returns false before
        // any cast.
        if (this == object) {
            return true;
        } else if (!(object instanceof FontScales)) {
            return false;
        } else {
            final FontScales fontScales = (FontScales) object;
            // Each field is checked with Float.compare, so NaN matches NaN and 0.0f differs from
            // -0.0f. The first mismatch returns false.
            if (Float.compare(tabs, fontScales.tabs) != 0) return false;
            if (Float.compare(item, fontScales.item) != 0) return false;
            if (Float.compare(comment, fontScales.comment) != 0) return false;
            if (Float.compare(buttonText, fontScales.buttonText) != 0) return false;
            if (Float.compare(typeNumber, fontScales.typeNumber) != 0) return false;
            if (Float.compare(number, fontScales.number) != 0) return false;
            if (Float.compare(keyboard, fontScales.keyboard) != 0) return false;
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Begins with the tabs hash times 31 and folds in item through number via
        // MiscHelpers.hashCombineFloat. Float.hashCode of keyboard is added last without a
        // multiply.
        int result = Float.hashCode(this.tabs) * 31;
        result = MiscHelpers.hashCombineFloat(result, this.item, 31);
        result = MiscHelpers.hashCombineFloat(result, this.comment, 31);
        result = MiscHelpers.hashCombineFloat(result, this.buttonText, 31);
        result = MiscHelpers.hashCombineFloat(result, this.typeNumber, 31);
        result = MiscHelpers.hashCombineFloat(result, this.number, 31);
        return Float.hashCode(this.keyboard) + result;
    }

    @Override
    public final String toString() {
        // Concatenation prints each float in Float's default text form, so 1.0f appears as 1.0.
        return "AddCarFontScales(tabs=" + this.tabs + ", item=" + this.item + ", comment=" + this.comment + ", buttonText=" + this.buttonText + ", typeNumber=" + this.typeNumber + ", number=" + this.number + ", keyboard=" + this.keyboard + ")";
    }
}
