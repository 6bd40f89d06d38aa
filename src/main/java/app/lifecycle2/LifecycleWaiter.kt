/*
 * Suspends a coroutine until a lifecycle reaches STARTED, returning at once if it already has.
 * Otherwise a StartObserver holding the continuation is registered, and the finally block removes
 * it whether the wait resumes or is cancelled.
 */
package app.lifecycle2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.suspendCancellableCoroutine

object LifecycleWaiter {

    // Suspends until the lifecycle has reached at least STARTED; the observer is always removed afterwards.
    @JvmStatic
    suspend fun awaitStarted(lifecycle: Lifecycle) {
        // The cast requires a LifecycleRegistry; any other Lifecycle throws ClassCastException.
        if ((lifecycle as LifecycleRegistry).currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        } else {
            var observer: LifecycleObserver? = null
            try {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val waiterObserver = StartObserver(continuation)
                    observer = waiterObserver
                    lifecycle.addObserver(waiterObserver)
                }
            } finally {
                observer?.let { lifecycle.removeObserver(it) }
            }
        }
    }
}
