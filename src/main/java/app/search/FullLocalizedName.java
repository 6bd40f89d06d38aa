/*
 * LocalizedName with a locale and three names, all required to be non-null. getName returns only
 * the primary name, so the secondary and tertiary names can be read only through their fields.
 */
package app.search;

import app.text2.LocaleHolder;

public final class FullLocalizedName extends LocalizedName {

    public final LocaleHolder locale;

    public final String primaryName;

    public final String secondaryName;

    public final String tertiaryName;

    public FullLocalizedName(LocaleHolder locale, String name, String secondaryName, String tertiaryName) {
        super();

        // Each null name throws NullPointerException here; the locale is not checked.
        if (name == null) throw new NullPointerException();
        if (secondaryName == null) throw new NullPointerException();
        if (tertiaryName == null) throw new NullPointerException();

        this.locale = locale;
        this.primaryName = name;
        this.secondaryName = secondaryName;
        this.tertiaryName = tertiaryName;
    }

    @Override
    public LocaleHolder getLocale() {
        return locale;
    }

    @Override
    public String getName() {
        return primaryName;
    }
}
