/*
 * Abstract pair of locale and name accessors implemented by the name classes.
 */
package app.search;

import app.text2.LocaleHolder;

/**
 * Localized name representation.
 */
public abstract class LocalizedName {

    public abstract LocaleHolder getLocale();

    public abstract String getName();
}
