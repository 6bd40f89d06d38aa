package androidx.compose.animation.core;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TargetBasedAnimation (animation): the members its callers use, plain (nothing is drawn or measured). */
public class TargetBasedAnimation {
}
