package app.tasks

import android.os.Handler
import android.os.Message

/**
 * The client end of a handler connection (BackgroundTasks kind 0): the attempt in progress under
 * its id, the handler adopted once it answers, its counters, and the messages queued until then.
 */
object ClientConnection {
    @JvmField var isConnecting = false
    @JvmField var connectionId = 0
    @JvmField var handler: Handler? = null
    @JvmField var sentCount = 0
    @JvmField var errorCount = 0
    @JvmField val pendingMessages = ArrayList<Message>()
}

/** One connection attempt, known by its id. */
class ConnectRequest(@JvmField val connectionId: Int)
