package preorder

import android.content.Context
import android.widget.TextView
import app.util2.AppHelpers

/** The time left until a preorder starts, on its header: relative to now, with the order's kind. */
object PreorderCountdown {
    @JvmStatic
    fun show(context: Context, view: TextView, time: Long, secondsLeft: Long, withName: Boolean, now: Long, type: String?) {
        view.text = if (withName && type != null) AppHelpers.formatRelativeTimeWithName(context, time, now, type)
        else AppHelpers.formatRelativeTime(time, now, context)
    }
}
