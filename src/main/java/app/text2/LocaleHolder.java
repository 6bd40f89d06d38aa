/*
 * Wraps a java.util.Locale, either built from language and country strings or taken as given, and
 * exposes its language code.
 */
package app.text2;

import java.util.Locale;

public final class LocaleHolder {
    public final Locale locale;

    public LocaleHolder(String language, String country, int i) {
        // Bit 2 of i replaces whatever country was passed with an empty string; for example,
        // ("ru", null, 2) builds a locale with no country.
        if ((i & 2) != 0) {
            country = "";
        }
        Locale locale = StorageUtils.isAtLeastApi36 ? Locale.of(language, country, "") : new Locale(language, country, "");
        this.locale = locale;
    }

    public final String getLanguage() {
        String language = this.locale.getLanguage();
        language.getClass();
        return language;
    }

    public LocaleHolder(Locale locale) {
        // getClass() dereferences locale, so a null argument throws NullPointerException here
        // rather than later.
        locale.getClass();
        this.locale = locale;
    }
}
