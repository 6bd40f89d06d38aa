package androidx.compose.ui.focus;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's FocusOwnerImpl (ui): the members its callers use, plain (nothing is drawn or measured). */
public class FocusOwnerImpl {
    public static <T> T h() {
        return null;
    }

}
