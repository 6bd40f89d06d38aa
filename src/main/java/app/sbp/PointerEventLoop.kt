package app.sbp

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

/**
 * Never returns on its own; every change is consumed before descendants see it.
 */
internal suspend fun AwaitPointerEventScope.pointerEventLoop() {
  while (true) {
    val event = awaitPointerEvent(PointerEventPass.Initial)
    // consume in the Initial pass, before children handle these events
    event.changes.forEach { it.consume() }
  }
}
