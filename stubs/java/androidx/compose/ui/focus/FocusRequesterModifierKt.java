package androidx.compose.ui.focus;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's FocusRequesterModifierKt (ui): the members its callers use, plain (nothing is drawn or measured). */
public class FocusRequesterModifierKt {
    @SuppressWarnings("unchecked") public static <T> T a(androidx.compose.ui.Modifier p0, Object p1) {
        return (T) p0;
    }

}
