package androidx.compose.ui.unit;

/** Stand-in for Compose's LayoutDirection (ui). */
public enum LayoutDirection {
    Ltr,
    Rtl
}
