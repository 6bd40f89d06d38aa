package androidx.compose.ui.text.intl;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's Locale (ui): the members its callers use, plain (nothing is drawn or measured). */
public class Locale {
    /** The platform locale. */
    public java.util.Locale a = java.util.Locale.getDefault();
}
