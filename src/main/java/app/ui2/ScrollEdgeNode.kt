package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimatableKt
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The node of a lazy list's scrollbar (LazScrollBarElement): the list's scroll state, the thumb's colour, and the
 * thumb's alpha, which starts hidden (0) and which ScrollBarHoverCoroutine shows while the list scrolls and fades after.
 */
class ScrollEdgeNode(var scrollState: ScrollableState, var color: Color) : Modifier.Node() {
    val alphaAnimatable: Animatable = AnimatableKt.a(0f)
}
