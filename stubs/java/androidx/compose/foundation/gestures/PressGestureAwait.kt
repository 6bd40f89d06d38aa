package androidx.compose.foundation.gestures

/** Stand-in for PressGestureScope.tryAwaitRelease (foundation), d in its callers: a press here is released at once. */
suspend fun PressGestureScope.d(): Boolean = true
