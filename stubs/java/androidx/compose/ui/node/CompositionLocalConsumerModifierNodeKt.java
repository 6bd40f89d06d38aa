package androidx.compose.ui.node;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's CompositionLocalConsumerModifierNodeKt (ui): the members its callers use, plain (nothing is drawn or measured). */
public class CompositionLocalConsumerModifierNodeKt {
    public static <T> T a(Object p0, Object p1) {
        return null;
    }

}
