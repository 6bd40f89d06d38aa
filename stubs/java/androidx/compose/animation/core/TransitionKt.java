package androidx.compose.animation.core;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TransitionKt (animation): the members its callers use, plain (nothing is drawn or measured). */
public class TransitionKt {
    public static void a(Object p0, Object p1, Object p2, Object p3, Object p4, androidx.compose.runtime.Composer p5, int p6) {
    }

}
