package androidx.compose.ui.focus;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's FocusTargetModifierNode (ui): the members its callers use, plain (nothing is drawn or measured). */
public class FocusTargetModifierNode {
    public static void j0(Object p0) {
    }

}
