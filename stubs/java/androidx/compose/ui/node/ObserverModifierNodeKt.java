package androidx.compose.ui.node;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ObserverModifierNodeKt (ui): the members its callers use, plain (nothing is drawn or measured). */
public class ObserverModifierNodeKt {
    public static void a(Object p0, Object p1) {
    }

}
