package androidx.compose.foundation;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ScrollKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class ScrollKt {
    /** rememberScrollState: a ScrollState kept in the composition at this position. */
    @SuppressWarnings("unchecked") public static <T> T a(androidx.compose.runtime.Composer p0) {
        androidx.compose.runtime.ComposerImpl composer = (androidx.compose.runtime.ComposerImpl) p0;
        Object state = composer.L();
        if (state == androidx.compose.runtime.Composer.Companion.a) {
            state = new ScrollState(0);
            composer.h0(state);
        }
        return (T) state;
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
