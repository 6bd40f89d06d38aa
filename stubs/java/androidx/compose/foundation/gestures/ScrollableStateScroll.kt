@file:JvmName("ScrollableStateScrollKt")

package androidx.compose.foundation.gestures

// Stand-in for Compose's ScrollableState.animateScrollBy (foundation): nothing is laid out, so a scroll
// moves nothing and consumes nothing.
suspend fun ScrollableState.animateScrollBy(value: Float, animationSpec: Any? = null): Float = 0f
