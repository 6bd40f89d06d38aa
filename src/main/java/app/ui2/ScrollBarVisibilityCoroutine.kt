package app.ui2

import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.snapTo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend inline fun showIndicator(node: ScrollIndicatorNode) = node.alpha.snapTo(1f)

private suspend inline fun updateIndicator(node: ScrollIndicatorNode) {
    // The indicator stays fully opaque while this holds; otherwise it fades out.
    if (node.scrollState.g.a()) {
        node.alpha.snapTo(1f)
    } else {
        node.alpha.animateTo(0f, ScrollModifiers.scrollAnimationSpec)
    }
}

/**
 * The scroll indicator's visibility (ScrollIndicatorNode): [kind] 0 shows it, any other follows the
 * scrolling (shown while it scrolls, faded out after).
 */
class ScrollBarVisibilityCoroutine(
    @JvmField val node: ScrollIndicatorNode,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) showIndicator(node) else updateIndicator(node)
    }
}
