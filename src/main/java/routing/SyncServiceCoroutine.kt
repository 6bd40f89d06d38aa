package routing

import app.AppState
import app.assetcache.ConfigEntry
import app.util2.PlaceholderDrawable
import kotlinx.coroutines.CoroutineScope
import service.DriverService

/**
 * An image load that failed ([code]: 1 out of memory, 3 not an image, 4 not downloaded): the cache keeps a failed
 * placeholder under the file's name, so the next bind asks again, and the screens hear of it.
 */
fun SyncServiceCoroutine(service: DriverService, outOfMemory: Boolean, entry: ConfigEntry, code: Int): suspend CoroutineScope.() -> Unit = {
    val placeholder = PlaceholderDrawable(true)
    AppState.getCacheMap()[entry.path] = placeholder
    service.showImage(entry.name, entry.path, placeholder)
}
