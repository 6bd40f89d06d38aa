package androidx.compose.ui.graphics;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's GraphicsLayerModifierKt (ui): the members its callers use, plain (nothing is drawn or measured). */
public class GraphicsLayerModifierKt {
    @SuppressWarnings("unchecked") public static <T> T c(androidx.compose.ui.Modifier p0, float p1, float p2, float p3, float p4, long p5, Object p6, boolean p7, int p8) {
        return (T) p0;
    }

}
