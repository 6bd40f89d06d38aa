/*
 * Releases queued order events once they are due, or clears the queue, always while holding the
 * lock from the driver's defaultPair. With kind 0 it compares each event timestamp with server
 * time and processes the leading events that are due. At the first event more than 50 ms ahead, it
 * schedules message 1 on the driver's handler and stores that timestamp in lastSyncMark. Any other
 * kind empties the queue, drops the event handler and sets lastSyncMark to 0. After a full drain,
 * lastSyncMark becomes Long.MIN_VALUE.
 */
package app.assetcache

import app.model2.OrderAction
import app.util2.AppHelpers
import app.util2.ExposedArrayList
import service.DriverService

class ScheduledEventDispatcher(
    private val kind: Int,
    private val driver: DriverService
) {

    suspend fun dispatch() {
        if (kind == 0) {
            dispatchOrders()
        } else {
            clearOrders()
        }
    }

    private suspend fun dispatchOrders() {
        val driver = driver
        val eventsHolder = driver.defaultPair
        val activeCall = eventsHolder.first
        activeCall.lock()
        try {
            val events = eventsHolder.second as ExposedArrayList<OrderAction>
            val n = events.size
            if (n > 0) {
                val deviceId = AppHelpers.getServerTime()
                var lastDeviceId = 0L
                for (index in 0 until n) {
                    val eventDeviceId = events[index].timestamp
                    // The delay is checked only when the timestamp changes, so consecutive events
                    // with the same time are judged together.
                    if (eventDeviceId != lastDeviceId) {
                        val delayMs = eventDeviceId - deviceId
                        // Example: at server time 10000, an event at 10030 is 30 ms away and
                        // counts as due; one at 10080 is 80 ms away and triggers the wake-up.
                        if (delayMs > 50) {
                            // Not due yet: schedule a wake-up and process only the events before it.
                            val orderModeEnabled = DriverService.orderModeEnabled
                            val handler = driver.getHandler()
                            // Removing any pending message 1 first leaves only one wake-up queued.
                            handler.removeMessages(1)
                            handler.sendEmptyMessageDelayed(1, delayMs)
                            driver.lastSyncMark = eventDeviceId
                            if (index > 0) {
                                DriverService.processOrderEvents(driver, events, index)
                                events.removeRange(0, index)
                            }
                            return
                        }
                        lastDeviceId = eventDeviceId
                    }
                }
                DriverService.processOrderEvents(driver, events, n)
                events.clear()
            }
            driver.lastSyncMark = Long.MIN_VALUE
        } finally {
            // Unlocking in finally releases the lock even when processing throws.
            activeCall.unlock(null)
        }
    }

    private suspend fun clearOrders() {
        val driver = driver
        val eventsHolder = driver.defaultPair
        val activeCall = eventsHolder.first
        activeCall.lock()
        try {
            val events = eventsHolder.second as ExposedArrayList<*>
            events.clear()
            val handler = driver.eventHandler
            handler?.let {
                it.removeCallbacksAndMessages(null)
                driver.eventHandler = null
            }
            driver.lastSyncMark = 0L
        } finally {
            activeCall.unlock(null)
        }
    }
}
