package app.sbp

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.awaitPointerEvent
import kotlin.coroutines.Continuation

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

/** The loop above as the block PointerGestureHandler hands to the pointer input node. */
class PointerEventLoop(@JvmField val kind: Int, completion: Continuation<*>?) : suspend (AwaitPointerEventScope) -> Unit {
  override suspend fun invoke(scope: AwaitPointerEventScope) = scope.pointerEventLoop()
}
