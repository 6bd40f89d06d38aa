/*
 * Visibility style value wrapping a string, with shared VISIBLE and NONE instances. Equality, hash
 * and text follow the wrapped string.
 */
package map.style2;

import app.compat.TextBuilderHelper;

public final class Visibility implements StyleValue {
    public static final Visibility VISIBLE = new Visibility("visible");
    public static final Visibility NONE = new Visibility("none");
    public final String value;

    public Visibility(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal strings make instances equal, so new Visibility("none") equals NONE; a null value
        // throws here and in hashCode.
        return (obj instanceof Visibility) && this.value.equals(((Visibility) obj).value);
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
        return TextBuilderHelper.appendCharSuffix(new StringBuilder("Visibility(value="), this.value, ')');
    }
}
