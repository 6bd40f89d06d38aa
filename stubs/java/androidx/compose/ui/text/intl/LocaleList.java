package androidx.compose.ui.text.intl;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LocaleList (ui): the members its callers use, plain (nothing is drawn or measured). */
public class LocaleList {
    /** The locales, in order. */
    public java.util.List<Locale> a = new java.util.ArrayList<>();
}
