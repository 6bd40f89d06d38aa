package androidx.compose.animation.core;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's AnimationSpecKt (animation): the members its callers use, plain (nothing is drawn or measured). */
public class AnimationSpecKt {
    public static <T> T c(int p0, int p1, Object p2, int p3) {
        return null;
    }

}
