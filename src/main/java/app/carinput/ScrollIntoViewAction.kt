/*
 * Scrolls a column just enough to show one item, given per-item sizes in offsets. Item start is
 * the sum of the sizes before it, and item end adds its own size. When the item lies above the
 * view it is aligned to the top; when it lies below, its end is aligned to the bottom. The move is
 * animated with a spring.
 */
package app.carinput

import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.runtime.SnapshotMutableIntStateImpl
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ScrollIntoViewAction(
    val animateScroll: Boolean,
    val offsets: ObjectRef<IntArray?>,
    val reversed: Boolean,
    val index: Int,
    val scrollState: ScrollState,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!animateScroll) return

        // Nothing happens before the sizes have been measured into offsets.
        val offsetArray = offsets.element ?: return

        var targetIndex = index
        // In reversed mode any index above 1 is shifted down one slot before the sizes are summed.
        if (reversed && targetIndex > 1) targetIndex--

        var itemStart = 0
        // With offsets [40, 60, 50] and targetIndex 2, itemStart is 100 and itemEnd is 150.
        for (i in 0 until targetIndex) {
            itemStart += offsetArray[i]
        }
        val itemEnd = itemStart + offsetArray[targetIndex]

        val viewStart = scrollState.g()
        val view = scrollState.b as SnapshotMutableIntStateImpl
        val viewSize = view.i()

        if (itemStart < viewStart || itemEnd > viewStart + viewSize) {
            // Continuing that example with viewStart 0 and viewSize 120, the end 150 is past 120,
            // so targetOffset is 30 and the scroll moves by 30.
            val targetOffset = if (itemStart < viewStart) itemStart else itemEnd - viewSize
            val currentOffset = scrollState.g()
            scrollState.animateScrollBy(
                (targetOffset - currentOffset).toFloat(),
                SpringSpec()
            )
        }
    }
}
