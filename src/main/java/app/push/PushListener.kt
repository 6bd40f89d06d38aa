package app.push

import android.util.Log
import app.model2.NoticeMessage

/**
 * Hears what the push thread receives: each pushed message with a nonzero id.
 */
interface PushListener {
    fun onMessage(message: NoticeMessage)

    companion object {
        /**
         * The push server refused the session's token; the thread closes its socket and starts
         * again.
         */
        @JvmStatic
        fun onAuthDenied() {
            Log.w("udp-push", "push token denied")
        }
    }
}
