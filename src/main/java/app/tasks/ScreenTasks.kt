package app.tasks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A model's screen job; kind 14 is started beside the orders model's jobs (BackgroundTasks kind 17).
 * Its body is not in the sources, so it finishes at once.
 */
class ScreenTasks(
    @JvmField val model: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
