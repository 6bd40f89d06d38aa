package androidx.compose.ui.focus;

/** Stand-in for Compose's FocusTargetModifierNode (ui): the members its callers use, plain (nothing is drawn or measured). */
public interface FocusTargetModifierNode {
    public static void j0(Object p0) {
    }

}
