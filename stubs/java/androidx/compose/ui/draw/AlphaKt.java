package androidx.compose.ui.draw;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's AlphaKt (ui): the members its callers use, plain (nothing is drawn or measured). */
public class AlphaKt {
    @SuppressWarnings("unchecked") public static <T> T a(androidx.compose.ui.Modifier p0, float p1) {
        return (T) p0;
    }

}
