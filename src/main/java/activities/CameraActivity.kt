package activities

import android.location.Location
import androidx.appcompat.app.XAlertDialog
import app.App
import app.util2.ErrorReporter
import xcamera.activities.CameraXActivity

/**
 * The app's own camera (started by CameraCaptureBase with the ResultFile, MinResolution,
 * MaxResolution, ManagementFlags and writeLocation extras): CameraXActivity with the app's last
 * location for the photo, its error reporting and its dialogs.
 */
class CameraActivity : CameraXActivity() {
    override fun getLastLocation(): Location? = App.currentLocation

    override fun handleError(t: Throwable) {
        ErrorReporter.report(t)
    }

    override fun createAlertBuilder(): XAlertDialog.Builder = XAlertDialog.Builder(this, 0)
}
