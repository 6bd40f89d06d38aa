package androidx.compose.animation.core;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TweenSpec (animation): the members its callers use, plain (nothing is drawn or measured). */
public class TweenSpec<T> {
    public TweenSpec() {
    }

    /** TweenSpec(durationMillis, delay, easing) with default arguments; nothing animates here. */
    public TweenSpec(int durationMillis, Object easing, int defaults) {
    }
}
