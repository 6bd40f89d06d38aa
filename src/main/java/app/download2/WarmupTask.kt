/*
 * Runs the owner's prepare step and activates the dispatcher. It then hands a
 * RetryLoadContinuation for the cache writer to that writer's dispatcher, and finally sets the
 * shared status to READY.
 */
package app.download2

import addressmatch.RetryLoadContinuation
import app.config2.Dispatcher
import kotlinx.coroutines.flow.update

class WarmupTask(private val owner: DispatchJob, private val dispatcher: Dispatcher) {
    suspend operator fun invoke() {
        owner.prepare()
        dispatcher.activate()
        val cacheWriter = owner.cacheWriter
        cacheWriter.dispatcher.execute(block = RetryLoadContinuation(cacheWriter, null, 0))
        // Publish the ready status once the warmup work has finished
        StatusStore.status.update { Status.READY }
    }
}
