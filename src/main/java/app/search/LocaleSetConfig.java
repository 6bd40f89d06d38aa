/*
 * Wraps a required array of Place values and a strict flag; the array reference is stored as
 * given.
 */
package app.search;

public final class LocaleSetConfig {
    public final Place[] locales;

    public final boolean strict;

    public LocaleSetConfig(Place[] initial, boolean strict) {
        if (initial == null) {
            throw new NullPointerException();
        }

        this.locales = initial;
        this.strict = strict;
    }
}
