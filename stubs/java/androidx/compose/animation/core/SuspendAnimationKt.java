package androidx.compose.animation.core;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's SuspendAnimationKt (animation): the members its callers use, plain (nothing is drawn or measured). */
public class SuspendAnimationKt {
    public static void e(Object p0, long p1, float p2, Object p3, Object p4, Object p5) {
    }

    /** Copies the frame's values into the state; no frames run here. */
    public static void g(AnimationScope scope, AnimationState state) {
    }

    /** The animations' duration scale in a coroutine context: no scale is set here, so 1. */
    public static float f(kotlin.coroutines.CoroutineContext context) {
        return 1f;
    }
}
