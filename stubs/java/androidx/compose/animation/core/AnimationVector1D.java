package androidx.compose.animation.core;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's AnimationVector1D (animation): one animated float (a). */
public class AnimationVector1D {
    public float a;
    public AnimationVector1D(float p0) {
        a = p0;
    }

    public AnimationVector1D() {
    }

}
