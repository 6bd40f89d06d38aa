package androidx.compose.animation.core;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's AnimationState (animation): the members its callers use, plain (nothing is drawn or measured). */
public class AnimationState {
    /** The value state. */
    public Object b;
}
