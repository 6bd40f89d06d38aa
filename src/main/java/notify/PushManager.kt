package notify

import android.app.NotificationManager
import android.content.Context

/**
 * The notifications the push messages put up, one per item id. The maintenance alarm
 * (push.MaintenanceReceiver) names an item whose notification is due to go; flush takes the
 * named ones down.
 */
object PushManager {
    @JvmField val lock = Any()
    private val due = ArrayList<Long>()
    private var manager: NotificationManager? = null

    @JvmStatic
    fun handleItem(context: Context?, itemId: Long) {
        if (context != null) manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        due.add(itemId)
    }

    @JvmStatic
    fun flush() {
        synchronized(lock) {
            for (id in due) manager?.cancel(id.toInt())
            due.clear()
        }
    }
}
