package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec

private suspend inline fun fadeAnimation(
    animatable: Animatable<Float, AnimationVector1D>,
    targetValue: Float,
    spec: TweenSpec<Float>,
) {
    // Suspends until the target is reached or the animation is cancelled.
    animatable.animateTo(targetValue, spec)
}
