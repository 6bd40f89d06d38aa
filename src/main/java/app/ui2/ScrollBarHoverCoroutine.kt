/*
 * Drives the thumb alpha of an AddressSearchWorker node: ScrollBarHoverCoroutine watches the
 * scroll state through a snapshot flow and either snaps the thumb visible or fades it to zero as
 * the value changes.
 */
package app.ui2

import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.snapTo

private suspend inline fun showEdgeIndicator(node: AddressSearchWorker) =
    node.alphaAnimatable.snapTo(1f)

private suspend inline fun updateEdgeIndicator(node: AddressSearchWorker) {
    // The value is read again rather than trusting the emission, so if it turned true meanwhile
    // the thumb stays at full alpha instead of fading.
    if (node.scrollState.a()) {
        node.alphaAnimatable.snapTo(1f)
    } else {
        node.alphaAnimatable.animateTo(
            targetValue = 0f,
            animationSpec = ScrollModifiers.scrollAnimationSpec,
        )
    }
}

/**
 * The scrollbar node's watch (AddressSearchWorker.e1, kind 0): the thumb shows as the list starts scrolling and fades
 * once it stops.
 */
class ScrollBarHoverCoroutine(private val node: AddressSearchWorker, completion: kotlin.coroutines.Continuation<*>?, private val kind: Int) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        androidx.compose.runtime.snapshotFlow { node.scrollState.a() }.collect { scrolling ->
            if (scrolling) showEdgeIndicator(node) else updateEdgeIndicator(node)
        }
    }
}
