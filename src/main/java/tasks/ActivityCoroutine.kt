package tasks

import activities.sbp.SbpActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A screen's block run while it is resumed (repeatOnLifecycle); [kind] selects the screen.
 * Kind 19: the SBP screen hands each event of its view model (stateFlow) to the activity.
 */
class ActivityCoroutine(
    @JvmField val activity: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            else -> {
                val sbpActivity = activity as SbpActivity
                sbpActivity.viewModel.stateFlow.collect { event -> sbpActivity.onScreenEvent(event) }
            }
        }
    }
}
