package androidx.compose.foundation.gestures.snapping;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's PagerSnapLayoutInfoProviderKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class PagerSnapLayoutInfoProviderKt {
    public static float a(Object p0) {
        return 0.0F;
    }

    public static boolean b(Object p0, float p1) {
        return false;
    }

}
