package androidx.compose.animation;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's AnimatedVisibilityKt (animation): the members its callers use, plain (nothing is drawn or measured). */
public class AnimatedVisibilityKt {
    public static void b(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, androidx.compose.runtime.Composer p6, int p7) {
    }

}
