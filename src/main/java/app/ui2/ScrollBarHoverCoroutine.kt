package app.ui2

import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.snapTo

private suspend inline fun showEdgeIndicator(node: ScrollEdgeNode) =
    node.alphaAnimatable.snapTo(1f)

private suspend inline fun updateEdgeIndicator(node: ScrollEdgeNode) {
    // Stays opaque while the condition holds; otherwise fades to 0.
    if (node.scrollState.a()) {
        node.alphaAnimatable.snapTo(1f)
    } else {
        node.alphaAnimatable.animateTo(
            targetValue = 0f,
            animationSpec = ScrollModifiers.scrollAnimationSpec,
        )
    }
}
