/*
 * Icon anchor style value wrapping a string, with shared CENTER and BOTTOM instances. Other
 * strings can be built too, and equality and hash follow the string.
 */
package map.style2;

import app.compat.TextBuilderHelper;

public final class IconAnchor implements StyleValue {
    public static final IconAnchor CENTER = new IconAnchor("center");
    public static final IconAnchor BOTTOM = new IconAnchor("bottom");
    public final String value;

    public IconAnchor(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        // A null value throws NullPointerException here and in hashCode.
        return (obj instanceof IconAnchor) && this.value.equals(((IconAnchor) obj).value);
    }

    @Override // map.style2.StyleValue
    public String getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return TextBuilderHelper.appendCharSuffix(new StringBuilder("IconAnchor(value="), this.value, ')');
    }
}
