package androidx.compose.ui.layout;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's OnGloballyPositionedModifierKt (ui): the members its callers use, plain (nothing is drawn or measured). */
public class OnGloballyPositionedModifierKt {
    public static androidx.compose.ui.Modifier a(androidx.compose.ui.Modifier p0, Object p1) {
        return p0;
    }

}
