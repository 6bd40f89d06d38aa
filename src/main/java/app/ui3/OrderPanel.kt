package app.ui3

import android.content.Context
import android.view.View
import android.widget.TextView
import app.App
import app.carinput.ItemCallbacks
import app.map.util.setTimeText
import app.ui.OrderViewBinder
import app.util2.AppHelpers

/**
 * The panel of the order in progress, over its views ([views]): the order's clock (the time since
 * App.targetTime) and the paid-waiting clock (the time since the order's wait began), each ticked
 * once a second by its CancellableTimerTask (kind 0 the order, 1 the wait), the route it shows,
 * and the address it points at.
 */
class OrderPanel(@JvmField val context: Context, @JvmField val views: OrderViewBinder) : TapCallback {
    /** The order's clock; it sits in a LinearLayout beside [bonusPane]. */
    @JvmField val orderTimeText: TextView = views.timerText ?: views.orderTime
    @JvmField val bonusPane: View = views.amountBonusContainer ?: orderTimeText

    @JvmField var orderCountdown: CancellableTimerTask? = null
    @JvmField var waitCountdown: CancellableTimerTask? = null

    /** What a click on the panel refreshes (the route of the order). */
    @JvmField var routeController: ItemCallbacks? = null

    /** The address the panel points at (App.pendingAddress while one is pending). */
    @JvmField var location: Any? = null

    /** A tick of [orderCountdown]: the time since App.targetTime; without a server time or target the clock stops. */
    fun bindOrderTimer(task: CancellableTimerTask, now: Long) {
        val serverTime = AppHelpers.getServerTimeSeconds()
        val targetTime = App.targetTime
        if (serverTime == 0L || targetTime <= 0L) {
            task.cancel()
            orderCountdown = null
            return
        }
        setTimeText(this, serverTime, targetTime, context)
    }

    /** A tick of [waitCountdown]: minutes and seconds since the order's wait began; the clock stops when the wait ends. */
    fun bindWaitTimer(task: CancellableTimerTask, now: Long) {
        val wait = App.currentOrder?.wait
        val serverTime = AppHelpers.getServerTimeSeconds()
        val waitText = views.waitTime
        if (wait == null || wait.active == 0 || serverTime == 0L || waitText == null) {
            task.cancel()
            waitCountdown = null
            return
        }
        val seconds = maxOf(0L, serverTime - wait.time)
        waitText.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    /** Points the panel at [address]; with [refresh] its route is refreshed for it. */
    fun updateLocation(address: Any?, refresh: Boolean) {
        location = address
        if (refresh) routeController?.refresh()
    }

    // Touches on the panel's map need nothing more from it.
    override fun onTouchDown() {}

    override fun onTap() {}
}
