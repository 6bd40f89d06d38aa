package app.assetcache

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import service.DriverService

/**
 * Work the service starts on its coroutine scope; [kind] says when: 0 after the service stopped on a
 * closing status, 1 after a login answer was accepted, 2 and 3 together (BackgroundTasks kind 27). Their
 * bodies are not in the sources, so they finish at once.
 */
class ServiceCommandJob(
    @JvmField val service: DriverService,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
