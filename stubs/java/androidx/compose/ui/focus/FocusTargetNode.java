package androidx.compose.ui.focus;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's FocusTargetNode (ui): the members its callers use, plain (nothing is drawn or measured). */
public class FocusTargetNode {
    public <T> T p1(Object p0) {
        return null;
    }

    public static <T> T r1() {
        return null;
    }

}
