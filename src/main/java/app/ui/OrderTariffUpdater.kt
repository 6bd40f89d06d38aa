/*
 * Requests the tariff of the order being edited and shows the answer on the edit-order screen.
 * start encodes the order id and version into the shared regionBuilder and sends "tariff".
 * onResult acts only while the answer's key and id still match the activity's current orderId and
 * orderVersion and a tariff request is flagged, and it clears that flag. On failure it limits
 * saveConfig to once every 5 seconds and schedules a retry through DispatchTask. On success it
 * hides the loading views and fills the tariff text from the per-stop and per-kilometre amounts.
 */
package app.ui

import activities.EditOrderActivity
import android.net.Uri
import android.os.SystemClock
import android.view.View
import app.App
import app.AppState
import app.tasks.ConfigData
import app.tasks.TelemetryCollector
import app.util2.ErrorReporter
import app.util2.MainThread
import app.util2.MainMenuItem
import app.model2.ArrayLookup
import app.model2.TripCost
import app.sound.Globals as MoneyFormats
import app.res.ids.StringRes

/**
 * requestKey and requestId are checked against the activity's orderId and orderVersion, so an
 * answer for an older order or version is ignored.
 */
class OrderTariffUpdater(
    val activity: EditOrderActivity,
    val requestKey: String,
    val requestId: Int
) : PendingRequest<Any?>(activity, TripCost::class.java, true) {
    override fun onResult(
        result: Any?,
        status: ConfigData,
    ) {
        val tripCost = result as TripCost?
        val key = activity.orderId
        if (requestKey == key) {
            val currentId = activity.orderVersion
            if (requestId == currentId) {
                if (activity.tariffRequested) {
                    activity.tariffRequested = false
                    // Failure means either notifyOnChange is off or no TripCost came back.
                    if (!status.notifyOnChange || tripCost == null) {
                        val now = SystemClock.elapsedRealtime()
                        // Example: an error at time 10000 is saved and moves lastSyncedTime to
                        // 15000, so an error at 12000 is not saved, but one at 15000 is.
                        if (now >= EditOrderActivity.lastSyncedTime) {
                            TelemetryCollector.saveConfig(activity, status)
                            EditOrderActivity.lastSyncedTime = now + 5000L
                        }
                        // The retry comes after 10 seconds when the status asks for vibration,
                        // otherwise after 1 second.
                        MainThread.postDelayed2(if (status.vibrate) 10000L else 1000L, DispatchTask(activity, requestKey, requestId, 1))
                    } else {
                        val tariffLayout = activity.views
                        if (tariffLayout != null) {
                            ErrorReporter.setVisibility(View.GONE, tariffLayout.tariffLoadingProgress)
                            ErrorReporter.setVisibility(View.GONE, tariffLayout.tariffLoadingText)
                            val tariffText = tariffLayout.tariffText
                            val tariffType = App.orderType
                            val tariffNameRes = ArrayLookup.stringFor(1, tariffType, true)
                            val tariffUnitRes: Int = ArrayLookup.stringFor(1, tariffType)
                            val moneyFormat = MoneyFormats.orDefaultValue(App.orderInfo?.currencyData)
                            // The four format arguments are the stop amount, the kilometre amount,
                            // the tariff name and the tariff unit, in that order.
                            val os = arrayOfNulls<Any?>(4)
                            val buffer: StringBuilder = TextBuffers.buffer
                            buffer.setLength(0)
                            MainMenuItem.appendMoney(buffer, tripCost.stopAmount, moneyFormat, false, false)
                            os[0] = buffer.toString()
                            MainMenuItem.appendMoney(buffer, tripCost.kilometerAmount, moneyFormat, false, false)
                            os[1] = buffer.toString()
                            os[2] = activity.getString(tariffNameRes)
                            os[3] = activity.getString(tariffUnitRes)
                            tariffText.text = activity.getString(StringRes.EditOrderTariffFmt, *os)
                            val notepadMode = activity.notepadModeActive
                            // In notepad mode the text is always shown, but the deferred action is
                            // posted only while the scroll view is visible.
                            if (notepadMode) {
                                ErrorReporter.setVisibility(View.VISIBLE, tariffText)
                                if (tariffLayout.scrollView.visibility != View.VISIBLE)
                                    return
                                MainThread.post2(DeferredActionRunnable(tariffLayout, 1))
                            } else {
                                // Addresses being edited take priority over the order's saved
                                // addresses.
                                var areas = activity.editedAddresses
                                if (areas == null) {
                                    areas = App.orderAddresses
                                }

                                // With no addresses the screen closes; otherwise the text is shown
                                // only when the bit mask for the address count is non-zero.
                                if (areas == null || areas.size == 0) {
                                    activity.finish()
                                } else if (AppState.bitMask(areas.size) != 0) {
                                    ErrorReporter.setVisibility(View.VISIBLE, tariffText)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /** Asks for the tariff of the order being edited: its per-stop and per-kilometre amounts. */
    fun start(version: Int, id: String) {
        // For id "A B" and version 3 the body is "order_id=A%20B&order_ver=3"; the builder is
        // shared, so it is cleared first.
        val query = TelemetryCollector.regionBuilder
        query.setLength(0)
        query.append("order_id=").append(Uri.encode(id)).append("&order_ver=").append(version)
        send(1, "tariff", query.toString())
    }
}
