package androidx.compose.ui.semantics;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's SemanticsModifierKt (ui): the members its callers use, plain (nothing is drawn or measured). */
public class SemanticsModifierKt {
    public static void a(androidx.compose.ui.Modifier p0, Object p1) {
    }

}
