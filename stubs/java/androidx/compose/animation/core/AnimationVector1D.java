package androidx.compose.animation.core;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's AnimationVector1D (animation): the members its callers use, plain (nothing is drawn or measured). */
public class AnimationVector1D {
    public Object a;
    public AnimationVector1D(Object p0) {
    }

    public AnimationVector1D() {
    }

}
