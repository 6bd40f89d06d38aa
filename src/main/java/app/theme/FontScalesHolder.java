/*
 * Wraps one FontScales so that it is compared and hashed purely by that object: equals and
 * hashCode delegate to scales, and toString embeds its string.
 */
package app.theme;

public final class FontScalesHolder {

    public final FontScales scales;

    public FontScalesHolder(FontScales scales) {
        this.scales = scales;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FontScalesHolder) {
                FontScalesHolder that = (FontScalesHolder)other;
                if (this.scales.equals(that.scales)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.scales.hashCode();
    }

    @Override
    public final String toString() {
        return "AFontScales(addCarMax=" + this.scales + ')';
    }
}
