package androidx.compose.animation.core;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's AnimationScope (animation): the members its callers use, plain (nothing is drawn or measured). */
public class AnimationScope {
    /** The value state of the running frame. */
    public Object e;

    /** Cancels the running animation; nothing runs here. */
    public void a() {
    }
}
