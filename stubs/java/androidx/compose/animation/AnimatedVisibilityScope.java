package androidx.compose.animation;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's AnimatedVisibilityScope (animation): the members its callers use, plain (nothing is drawn or measured). */
public interface AnimatedVisibilityScope {
}
