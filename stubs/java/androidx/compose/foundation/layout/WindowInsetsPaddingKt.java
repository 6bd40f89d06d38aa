package androidx.compose.foundation.layout;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's WindowInsetsPaddingKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class WindowInsetsPaddingKt {
    /** windowInsetsPadding: the modifier padded by the insets (nothing is measured here, so it stays as it is). */
    public static androidx.compose.ui.Modifier b(androidx.compose.ui.Modifier modifier, WindowInsets insets) {
        return modifier;
    }
}
