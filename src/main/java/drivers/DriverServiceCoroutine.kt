package drivers

import app.AppState
import app.util2.PlaceholderDrawable
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import service.DriverService

/**
 * A screen gave up waiting for a picture (its cache file name): the service drops the failed
 * placeholder kept under that name, so the next request downloads the picture anew.
 */
class DriverServiceCoroutine(
    @JvmField val service: DriverService,
    @JvmField val fileName: String,
    completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val cache = AppState.getCacheMap()
        if (cache[fileName] is PlaceholderDrawable) cache.remove(fileName)
        return Unit
    }
}
