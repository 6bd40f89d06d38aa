/*
 * Runs ActivityCoroutine with code 19 each time the activity reaches RESUMED, and cancels it when
 * the activity falls below that state.
 */
package app.sbp

import activities.sbp.SbpActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import tasks.ActivityCoroutine

class ResumedLifecycleCollector(val activity: SbpActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED, ActivityCoroutine(activity, null, 19))
    }
}
