package tasks

import activities.sbp.SbpActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A screen's block run while it is resumed (repeatOnLifecycle); [kind] selects the screen.
 * Kind 19: the SBP screen hands each event of its view model (stateFlow) to the activity.
 * Kinds 4 (any screen, BackgroundTasks kind 6) and 5 (the desired address screen, kind 7) have no body
 * in the sources, so they finish at once.
 */
class ActivityCoroutine(
    @JvmField val activity: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            4, 5 -> {}
            else -> {
                val sbpActivity = activity as SbpActivity
                sbpActivity.viewModel.stateFlow.collect { event -> sbpActivity.onScreenEvent(event) }
            }
        }
    }
}
