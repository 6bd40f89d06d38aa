package androidx.compose.foundation.selection;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ToggleableKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class ToggleableKt {
    @SuppressWarnings("unchecked") public static <T> T a(androidx.compose.ui.Modifier p0, boolean p1, Object p2, boolean p3, Object p4, Object p5) {
        return (T) p0;
    }

}
