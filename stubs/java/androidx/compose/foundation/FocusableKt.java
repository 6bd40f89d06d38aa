package androidx.compose.foundation;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's FocusableKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class FocusableKt {
    public static <T> T a() {
        return null;
    }

    @SuppressWarnings("unchecked") public static <T> T b(androidx.compose.ui.Modifier p0, boolean p1) {
        return (T) p0;
    }

}
