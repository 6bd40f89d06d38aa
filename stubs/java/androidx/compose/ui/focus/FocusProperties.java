package androidx.compose.ui.focus;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's FocusProperties (ui): the members its callers use, plain (nothing is drawn or measured). */
public class FocusProperties {
    public static <T> T a() {
        return null;
    }

}
