package androidx.compose.animation.core;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's InfiniteTransition (animation): the members its callers use, plain (nothing is drawn or measured). */
public class InfiniteTransition {
    public static class TransitionAnimationState {
    }

}
