package push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.dispatch2.TaskRunnable

/**
 * The push's maintenance alarm: each broadcast names one item ("item" extra) whose notification is
 * due; TaskRunnable kind 11 hands it to the push notifications and lets the wake lock go.
 */
class MaintenanceReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        TaskRunnable(this, context, intent).run()
    }

    companion object {
        /** The broadcast's flags as the alarm was set with them. */
        @JvmField var flags = 0
    }
}
