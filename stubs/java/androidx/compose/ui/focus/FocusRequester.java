package androidx.compose.ui.focus;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's FocusRequester (ui): the members its callers use, plain (nothing is drawn or measured). */
public class FocusRequester {
    public static <T> T a(Object p0) {
        return null;
    }

}
