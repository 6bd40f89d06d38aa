/*
 * Runs a tween of one Animatable to a target value as a suspending lambda; invoking
 * FadeAnimationCoroutine hands its three stored fields to fadeAnimation.
 */
package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateTo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend inline fun fadeAnimation(
    animatable: Animatable,
    targetValue: Float,
    spec: TweenSpec<Float>,
) {
    animatable.animateTo(targetValue, spec)
}

/** DisposableAnimationEffect's animation of one animatable to its target ([kind]: which of the two). */
class FadeAnimationCoroutine(
    @JvmField val animatable: Animatable,
    @JvmField val targetValue: Float,
    @JvmField val spec: TweenSpec<Float>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused, and neither kind nor the completion parameter affects the
     * animation.
     */
    override suspend fun invoke(scope: CoroutineScope) = fadeAnimation(animatable, targetValue, spec)
}
