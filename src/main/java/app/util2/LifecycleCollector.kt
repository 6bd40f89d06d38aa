package app.util2

import util2.PhoneEditText

import app.tasks.CoroutineTask
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Runs a [CoroutineTask] for the given collector and state holder each time the lifecycle
 * reaches [Lifecycle.State.STARTED].
 */
suspend fun LifecycleOwner.collectWhenStarted(collector: PhoneEditText, stateHolder: PhoneMaskWatcher) {
    // Suspends until the lifecycle is destroyed; the task is cancelled below STARTED and restarted
    // on every return.
    repeatOnLifecycle(Lifecycle.State.STARTED, CoroutineTask(collector, stateHolder, null, 19))
}

/**
 * The block PhoneMaskWatcher launches on its field's lifecycle: [collectWhenStarted] for the field
 * and its watcher, so the mask is redrawn whenever the regions table changes while started.
 */
class LifecycleCollector(
    private val owner: LifecycleOwner,
    private val field: PhoneEditText,
    private val watcher: PhoneMaskWatcher,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = owner.collectWhenStarted(field, watcher)
}
