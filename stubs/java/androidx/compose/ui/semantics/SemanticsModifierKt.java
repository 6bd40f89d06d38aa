package androidx.compose.ui.semantics;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's SemanticsModifierKt (ui): a is Modifier.semantics, which adds nothing here. */
public class SemanticsModifierKt {
    public static androidx.compose.ui.Modifier a(androidx.compose.ui.Modifier p0, Object p1) {
        return p0;
    }

}
