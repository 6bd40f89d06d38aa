package androidx.compose.ui.tooling;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ComposableInvoker (ui): the members its callers use, plain (nothing is drawn or measured). */
public class ComposableInvoker {
    public static void c(Object p0, Object p1, androidx.compose.runtime.Composer p2) {
    }

    public static void c(Object p0, Object p1, androidx.compose.runtime.Composer p2, Object p3) {
    }

}
