package androidx.compose.material.ripple;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's RippleKt (material): the members its callers use, plain (nothing is drawn or measured). */
public class RippleKt {
    public static androidx.compose.animation.core.TweenSpec a;
}
