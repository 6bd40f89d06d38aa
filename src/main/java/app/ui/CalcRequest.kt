package app.ui

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import app.res.ids.StringRes

/**
 * A password or code request of a login form: while it runs the form is locked; requestId tells
 * the latest request's reply from older ones.
 */
class CalcRequest(@JvmField val lock: InputLock) {
    var inProgress = false
        set(value) {
            field = value
            lock.setLocked(value)
        }

    @JvmField var requestId = 0

    /** Shows the server's message about the request on the form. */
    fun applyText(message: String?, res: Resources) {
        if (!message.isNullOrEmpty()) lock.showMessage(message)
    }

    /** Unlocks the form, as when the screen goes away. */
    fun release() {
        inProgress = false
    }

    companion object {
        /** Whether a request can go out now: without a network the alert says so. */
        @JvmStatic
        fun checkAvailable(showAlert: (CharSequence?) -> Unit, activity: Activity): Boolean {
            val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (manager != null && manager.activeNetwork == null) {
                showAlert(activity.getString(StringRes.ConnectionError))
                return false
            }
            return true
        }
    }
}
