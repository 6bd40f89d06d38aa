package app.ui2

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.foundation.gestures.d
import androidx.compose.foundation.interaction.emit
import kotlin.coroutines.Continuation

private suspend inline fun PressGestureScope.detectPress(
    offset: Offset,
    mode: Int,
    pointerScope: PointerInputScope,
    interactionSource: MutableInteractionSource,
) {
    // Outside mode 1, only presses on the left half of the area count
    if (mode == 1 || (pointerScope.size.width / 2) > offset.x) {
        // The Release below refers to this same Press so the two form a pair.
        val press = PressInteraction.Press(offset)
        interactionSource.emit(press)
        // Suspends here until d() returns; Release is emitted after it.
        d()
        interactionSource.emit(PressInteraction.Release(press))
    }
}

/**
 * The press handler of a tap detector (TapHandler): [kind] 1 takes every press, any other only presses on
 * the area's left half; each one is reported to [interactionSource] until it is released.
 */
class PressGestureCoroutine(
    @JvmField val kind: Int,
    @JvmField val pointerScope: PointerInputScope,
    @JvmField val interactionSource: MutableInteractionSource,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (PressGestureScope, Offset) -> Unit {
    override suspend fun invoke(scope: PressGestureScope, offset: Offset) =
        scope.detectPress(offset, kind, pointerScope, interactionSource)
}
