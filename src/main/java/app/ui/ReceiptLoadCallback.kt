/*
 * Handles the receipt request result for an order. A mismatched order id finishes the activity,
 * and a current, valid result is shown. Any other result may save the config at a throttled rate
 * and show an error text, then schedules a retry.
 */
package app.ui

import activities.BaseActivity
import activities.ReceiptActivity
import android.os.SystemClock
import app.App
import app.AppState
import app.model2.OrderSummary
import app.tasks.ConfigData
import app.tasks.TelemetryCollector
import app.util2.MainThread

class ReceiptLoadCallback(
    val receiptActivity: ReceiptActivity,
    val orderId: String?,
    val requestTime: Long
) : PendingRequest<Any?>(receiptActivity, OrderSummary::class.java) {

    override fun onResult(result: Any?, request: ConfigData) {
        val value = result as OrderSummary?
        if (orderId == AppState.buildInfoHolder().second) {
            receiptActivity.refreshing = false
            val latestTime = maxOf(0L, App.elapsedTime)
            // The receipt is shown only for the newest request (App.elapsedTime, floored at
            // 0), with notifyOnChange set and a non-null value; anything else falls through to a
            // delayed retry.
            if (requestTime != latestTime ||
                !request.notifyOnChange ||
                value == null
            ) {
                // When only requestTime is stale, no error text is shown, but the retry below
                // still runs.
                if (request.notifyOnChange == false || value == null) {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    // saveConfig runs at most once per 5000 ms: a call at 12000 stores 17000, so
                    // calls before 17000 skip it.
                    if (elapsedRealtime >= ReceiptActivity.lastElapsedTime) {
                        ReceiptActivity.lastElapsedTime = 5000L + elapsedRealtime
                        TelemetryCollector.saveConfig(receiptActivity, request)
                    }
                    receiptActivity.loadingText?.let { textView ->
                        BaseActivity.setProgressText(
                            receiptActivity,
                            textView,
                            if (request.vibrate) MessageKind.SERVER_FAULT else MessageKind.CONNECTION_ERROR,
                            false,
                            4
                        )
                    }
                }
            } else {
                // The value is stamped with the order id and the request time before it is
                // displayed.
                value.id = orderId
                value.orderAmount = requestTime
                receiptActivity.showReceipt(value)
                return
            }

            // The retry waits 10000 ms when request.vibrate is set, and 1000 ms otherwise.
            MainThread.postDelayed2(
                if (request.vibrate) 10000L else 1000L,
                ReceiptDelayedAction(receiptActivity, 1)
            )
        } else {
            receiptActivity.finish()
        }
    }
}
