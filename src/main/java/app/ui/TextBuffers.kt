package app.ui

import android.os.Message
import android.os.Messenger
import app.util2.ErrorReporter

/**
 * Builders the main thread reuses for texts it puts together, so no new builder is made each
 * time; a user empties one before use. Also sends messages to the service.
 */
object TextBuffers {
    @JvmField val builder = StringBuilder()
    @JvmField val buffer = StringBuilder()
    @JvmField val shared = StringBuilder()
    @JvmField val sharedBuilder = StringBuilder()
    @JvmField val scratch = StringBuilder()
    @JvmField val timeBuffer = StringBuilder()
    @JvmField val amountBuffer = StringBuilder()
    @JvmField val textBuffer = StringBuilder()
    @JvmField val db = StringBuilder()

    /** Sends the message; false, with the failure reported, when the other side is gone. */
    @JvmStatic
    fun trySend(messenger: Messenger?, message: Message): Boolean {
        if (messenger == null) return false
        return try {
            messenger.send(message)
            true
        } catch (t: Throwable) {
            ErrorReporter.report(t)
            false
        }
    }
}
