package app.assetcache

import kotlinx.coroutines.CoroutineScope
import service.DriverService

/**
 * The sound files' check ([chain] is the run it belongs to) hands what it found, "sound_name=..&status=.." parts,
 * to the service on the main thread.
 */
fun DeclineListener(driver: DriverService, chain: Int, failures: StringBuilder): suspend CoroutineScope.() -> Unit = {
    driver.onSoundsChecked(chain, failures)
}
