/*
 * LocalizedName holding a locale and one required name, both returned as is by the getters.
 */
package app.search;

import app.text2.LocaleHolder;

public final class SimpleLocalizedName extends LocalizedName {

    public final LocaleHolder locale;
    public final String name;

    public SimpleLocalizedName(LocaleHolder locale, String name) {
        super();
        // A null name throws NullPointerException, while the locale is not checked and may be
        // null.
        if (name == null) throw new NullPointerException();
        this.locale = locale;
        this.name = name;
    }

    @Override
    public LocaleHolder getLocale() {
        return locale;
    }

    @Override
    public String getName() {
        return name;
    }
}
