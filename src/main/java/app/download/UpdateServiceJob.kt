/*
 * Runs one service action chosen by an integer flag. Flags 0 and 1 run the update check, 2 stops
 * the service after one second, and 3 relaunches an update coroutine after half a second. Any
 * other value runs a download on the IO dispatcher.
 */
package app.download

import androidx.lifecycle.coroutineScope
import coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import update.BaseUpdateService

class UpdateServiceJob(private val service: BaseUpdateService, private val actionFlag: Int) {

    suspend fun execute() {
        when(actionFlag) {

            0, 1 -> service.performCheckInternal()

            2 -> stopAfterDelay()

            3 -> launchAfterDelay()

            else -> {
                val downloadStateHolder = service.downloadStateHolder
                // withContext suspends until the download job's run returns, so execute finishes
                // only after the download work does.
                withContext(Dispatchers.IO) { UpdateDownloadJob(downloadStateHolder.updateService, downloadStateHolder).run(this) }
            }
        }
    }

    private suspend fun launchAfterDelay() {

        delay(500)

        // The relaunch uses the service's lifecycle scope rather than the caller's, so it is tied
        // to the service's lifecycle.
        CoroutineLauncher.launch(service.lifecycle.coroutineScope, Dispatchers.IO, null, UpdateServiceCoroutine(service, null, 1), 2)
    }

    private suspend fun stopAfterDelay() {

        delay(1000)
        service.stopSelf()
    }
}
