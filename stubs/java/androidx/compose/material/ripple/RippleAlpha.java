package androidx.compose.material.ripple;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's RippleAlpha (material): the members its callers use, plain (nothing is drawn or measured). */
public class RippleAlpha {
    public RippleAlpha(float p0, float p1, float p2, float p3) {
    }

    public RippleAlpha() {
    }

}
