package push

import android.content.Context
import android.content.Intent
import app.ui.BaseMessagesActivity

/** Connects a screen to the push service; the screen's onServiceConnected gets its Messenger. */
object PushRegistrar {
    /** Binds [activity] to PushService; false when the service can't be bound. */
    @JvmStatic
    fun registerForPush(activity: BaseMessagesActivity, force: Boolean): Boolean =
        activity.applicationContext.bindService(Intent(activity, PushService::class.java), activity, Context.BIND_AUTO_CREATE)
}
