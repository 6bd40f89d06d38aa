/*
 * Runs one of two suspend actions for a CameraCaptureBase, chosen by kind. Kind 0 yields a "tmp"
 * file in the directory from AppState.ensureCacheDirectory, or null when there is no directory.
 * Any other kind waits 100 ms, then restarts capture with the owner's saved settings.
 */
package app.ui

import app.AppState
import kotlinx.coroutines.delay
import java.io.File

class TempFileLoader(val kind: Int, val owner: CameraCaptureBase) {
    suspend fun loadTempFile(): File? = AppState.ensureCacheDirectory(this.owner)?.let { File(it, "tmp") }

    suspend fun refreshState() {
        delay(100L)
        this.owner.startCapture(this.owner.isAltCameraAllowed(), this.owner.savedFlag, this.owner.savedExtraFlag, this.owner.savedValue, this.owner.savedExtraValue)
    }

    suspend fun run(): Any? = when (kind) {
        0 -> loadTempFile()
        else -> refreshState()
    }
}
