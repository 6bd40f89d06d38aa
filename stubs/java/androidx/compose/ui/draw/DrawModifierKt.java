package androidx.compose.ui.draw;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's DrawModifierKt (ui): the members its callers use, plain (nothing is drawn or measured). */
public class DrawModifierKt {
    @SuppressWarnings("unchecked") public static <T> T b(androidx.compose.ui.Modifier p0, Object p1) {
        return (T) p0;
    }

    @SuppressWarnings("unchecked") public static <T> T c(androidx.compose.ui.Modifier p0, Object p1) {
        return (T) p0;
    }

    public static androidx.compose.ui.Modifier d(androidx.compose.ui.Modifier p0, Object p1) {
        return p0;
    }

}
