package app.ui2

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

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
