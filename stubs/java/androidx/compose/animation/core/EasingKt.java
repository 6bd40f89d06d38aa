package androidx.compose.animation.core;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's EasingKt (animation): the members its callers use, plain (nothing is drawn or measured). */
public class EasingKt {
    public static androidx.compose.animation.core.CubicBezierEasing a;
}
