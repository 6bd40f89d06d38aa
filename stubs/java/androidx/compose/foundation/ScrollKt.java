package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

/**
 * Stand-in for Compose's ScrollKt (foundation): rememberScrollState ({@code a}) remembers one ScrollState by position;
 * horizontalScroll ({@code b}) and verticalScroll ({@code c}) hand their modifier back (nothing is measured or scrolled).
 */
public class ScrollKt {
    public static ScrollState a(Composer composer) {
        ComposerImpl c = (ComposerImpl) composer;
        Object state = c.L();
        if (state == Composer.Companion.a) {
            state = new ScrollState(0);
            c.h0(state);
        }
        return (ScrollState) state;
    }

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
