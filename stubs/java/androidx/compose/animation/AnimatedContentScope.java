package androidx.compose.animation;

/** Stand-in for Compose's AnimatedContentScope (animation): the receiver of AnimatedContent's content. */
public interface AnimatedContentScope extends AnimatedVisibilityScope {
}
