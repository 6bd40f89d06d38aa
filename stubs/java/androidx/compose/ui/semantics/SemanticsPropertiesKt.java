package androidx.compose.ui.semantics;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's SemanticsPropertiesKt (ui): the members its callers use, plain (nothing is drawn or measured). */
public class SemanticsPropertiesKt {
    public static void h(Object p0, int p1) {
    }

    public static void j(Object p0, Object p1) {
    }

    public static void k(Object p0) {
    }

}
