package androidx.compose.animation;

/** Stand-in for Compose's AnimatedVisibilityScope (animation): the receiver of AnimatedVisibility's content. */
public interface AnimatedVisibilityScope {
}
