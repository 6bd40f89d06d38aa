package androidx.compose.ui.util;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's MathHelpersKt (ui): the members its callers use, plain (nothing is drawn or measured). */
public class MathHelpersKt {
    public static float lerp(Object p0, Object p1, float p2) {
        return 0;
    }

}
