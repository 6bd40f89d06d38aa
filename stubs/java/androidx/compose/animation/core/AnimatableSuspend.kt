package androidx.compose.animation.core

import androidx.compose.runtime.SnapshotMutableStateImpl

/**
 * Stand-in for Animatable's suspend members (animation): the value goes to its target at once, since
 * nothing animates here.
 */
@Suppress("UNCHECKED_CAST")
suspend fun Animatable.snapTo(targetValue: Any?) {
    (c.b as? SnapshotMutableStateImpl<Any?>)?.value = targetValue
    (e as? SnapshotMutableStateImpl<Any?>)?.value = targetValue
}

suspend fun Animatable.animateTo(targetValue: Any?, animationSpec: Any?) {
    snapTo(targetValue)
}
