// Stand-in for Compose's AwaitPointerEventScope.awaitPointerEvent (ui), the suspend call its callers make.
package androidx.compose.ui.input.pointer

import kotlinx.coroutines.awaitCancellation

/** Waits for the next pointer event; the stand-in draws nothing and so has none: it waits for ever. */
suspend fun AwaitPointerEventScope.awaitPointerEvent(pass: PointerEventPass): PointerEvent = awaitCancellation()
