/*
 * Icon pitch alignment style value wrapping a string, with shared MAP and VIEWPORT instances. Any
 * string can be wrapped, and equality, hash and text follow it.
 */
package map.style2;

import app.compat.TextBuilderHelper;

public final class IconPitchAlignment implements StyleValue {
    public static final IconPitchAlignment MAP = new IconPitchAlignment("map");
    public static final IconPitchAlignment VIEWPORT = new IconPitchAlignment("viewport");
    public final String value;

    public IconPitchAlignment(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal strings make instances equal even if neither is a shared constant; a null value
        // makes this and hashCode throw.
        return (obj instanceof IconPitchAlignment) && this.value.equals(((IconPitchAlignment) obj).value);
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
        return TextBuilderHelper.appendCharSuffix(new StringBuilder("IconPitchAlignment(value="), this.value, ')');
    }
}
