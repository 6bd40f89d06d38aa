package androidx.compose.ui.node;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's DelegatableNodeKt (ui): the members its callers use, plain (nothing is drawn or measured). */
public class DelegatableNodeKt {
    public static void d(Object p0) {
    }

    public static <T> T f(Object p0) {
        return null;
    }

    public static <T> T h(Object p0) {
        return null;
    }

}
