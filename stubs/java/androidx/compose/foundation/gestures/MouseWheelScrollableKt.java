package androidx.compose.foundation.gestures;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's MouseWheelScrollableKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class MouseWheelScrollableKt {
    /** Whether a scroll delta is too small to matter. */
    public static boolean a(float delta) {
        return Math.abs(delta) < 0.5f;
    }
}
