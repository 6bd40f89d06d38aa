package push

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import app.App
import kotlinx.coroutines.sync.Mutex

/**
 * What the push service keeps about its connection, in its "push" preferences: the session token,
 * the push server and its re-auth setting as the screens hand them over (message 14), and the last
 * order id. lock guards those preferences and the service's data file; unsavedSince is when data
 * began to wait for the file (0 when none waits).
 */
object PushState {
    @JvmField val lock = Mutex()
    @JvmField var lastOrderId: String? = null
    @JvmField var token: String? = null
    @JvmField var pushHost: String? = null
    @JvmField var pushPort = 0
    @JvmField var pushReauth = 0
    @JvmField var unsavedSince = 0L

    /** Takes the connection settings a message carries into the state and the editor; true when one changed. */
    @JvmStatic
    fun updateFromBundle(editor: SharedPreferences.Editor, bundle: Bundle): Boolean {
        var changed = false
        val newToken = bundle.getString("token", null)
        if (newToken != null && newToken != token) {
            token = newToken
            editor.putString("token", newToken)
            changed = true
        }
        val host = bundle.getString("push_host", null)
        if (host != null && host != pushHost) {
            pushHost = host
            editor.putString("push_host", host)
            changed = true
        }
        if (bundle.containsKey("push_port")) {
            val port = bundle.getInt("push_port")
            if (port != pushPort) {
                pushPort = port
                editor.putInt("push_port", port)
                changed = true
            }
        }
        if (bundle.containsKey("push_reauth")) {
            val reauth = bundle.getInt("push_reauth")
            if (reauth != pushReauth) {
                pushReauth = reauth
                editor.putInt("push_reauth", reauth)
                changed = true
            }
        }
        return changed
    }

    /** Reads the state back from the push preferences. */
    @JvmStatic
    fun refresh() {
        val prefs = App.instance.getSharedPreferences("push", Context.MODE_PRIVATE)
        lastOrderId = prefs.getString("last_order_id", null)
        token = prefs.getString("token", null)
        pushHost = prefs.getString("push_host", null)
        pushPort = prefs.getInt("push_port", 0)
        pushReauth = prefs.getInt("push_reauth", 0)
    }
}
