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
