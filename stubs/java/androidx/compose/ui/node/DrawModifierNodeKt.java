package androidx.compose.ui.node;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's DrawModifierNodeKt (ui): the members its callers use, plain (nothing is drawn or measured). */
public class DrawModifierNodeKt {
    public static void a(Object p0) {
    }

}
