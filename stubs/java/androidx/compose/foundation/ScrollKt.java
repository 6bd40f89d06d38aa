package androidx.compose.foundation;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ScrollKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class ScrollKt {
    /** rememberScrollState: a state that stays at 0 (nothing scrolls here). */
    @SuppressWarnings("unchecked") public static <T> T a(androidx.compose.runtime.Composer p0) {
        return (T) new ScrollState(0);
    }

    /** horizontalScroll: the modifier as given (nothing scrolls). */
    @SuppressWarnings("unchecked") public static <T> T b(Object p0, Object p1, boolean p2, boolean p3) {
        return (T) p0;
    }

    public static <T> T c(Object p0, Object p1, int p2) {
        return null;
    }

    @SuppressWarnings("unchecked") public static <T> T c(androidx.compose.ui.Modifier p0, Object p1, int p2) {
        return (T) p0;
    }

}
