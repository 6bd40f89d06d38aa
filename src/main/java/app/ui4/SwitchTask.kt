package app.ui4

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred

/**
 * Runs when a job ends ([kind] 15: a deferred value behind a future): the future gets the job's value, its failure,
 * or is cancelled with it.
 */
class SwitchTask(
    @JvmField val kind: Int,
    @JvmField val completer: CallbackToFutureAdapter.Completer<Any>,
    @JvmField val job: Deferred<Any?>
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        when {
            cause == null -> completer.set(job.getCompleted())
            cause is CancellationException -> completer.setCancelled()
            else -> completer.setException(cause)
        }
    }
}
