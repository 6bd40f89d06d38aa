/*
 * Sends a status request for MainActivity and acts on the StatusResponse it gets back. passThrough
 * updates the telemetry checksums from the response status before the result is handled. onResult
 * first either shows a review dialog, refreshes the current order, shows a toast or resets the
 * trip state. Then it either starts the order action or saves the config and finishes the host
 * activity.
 */
package app.ui

import activities.BaseDriverActivity
import activities.MainActivity
import app.App
import app.AppState
import app.tasks.ConfigData
import app.tasks.TelemetryCollector
import app.util2.ToastUtils
import app.model2.StatusResponse

class SyncTask(
    val activity: MainActivity,
    val accountKey: String?,
    val tags: List<Any?>?,
    val extras: List<Any?>?,
    val sortOrder: String?,
    val count: Int,
    val startTime: Long,
    val endTime: Long
) : PendingRequest<StatusResponse>(activity, StatusResponse::class.java, true) {

    /**
     * The same activity is kept as its base type for the calls that end onResult.
     */
    val hostActivity: BaseDriverActivity = activity
    /**
     * actionType is passed to startOrderAction.
     */
    val actionType: Int = 1

    override fun passThrough(response: Any): Any? {
        TelemetryCollector.updateEntryChecksums((response as StatusResponse).status)
        return response
    }

    /**
     * When there is no response, notifyOnChange is false or the message is empty, the trip state
     * is reset.
     */
    override fun onResult(response: StatusResponse?, statusInfo: ConfigData) {
        if (response != null && statusInfo.notifyOnChange) {
            val msg = response.message
            if (msg != null && msg.isNotEmpty()) {
                // A non-empty message resets App.failCount, whether or not an order id follows.
                App.failCount = 0
                val orderId = response.status?.orderId
                if (orderId != null && orderId.isNotEmpty()) {
                    val statusType = response.status
                    activity.unsubscribePermission = false
                    activity.attemptCount = 0
                    // While the activity is paused, nothing is shown or scheduled, even though the
                    // permission flag and attempt count were already reset.
                    if (!activity.paused) {
                        val account = AppState.buildInfoHolder().second
                        // The review dialog appears only when accountKey equals the second element
                        // from AppState.buildInfoHolder(). Any other value refreshes and
                        // reschedules the current order instead.
                        if (accountKey == account) {
                            activity.showReviewDialog(null, accountKey, msg, statusType, tags, extras, sortOrder, count, startTime, endTime)
                        } else {
                            activity.updateCurrentOrder()
                            activity.scheduleUpdate()
                        }
                    }
                } else {
                    // A message with no order id is shown as a toast, and the trip state is reset.
                    ToastUtils.showToastText(activity, msg, false)
                    activity.resetTripState()
                }
            } else {
                activity.resetTripState()
            }
        } else {
            activity.resetTripState()
        }
        // This second step always runs after the branch above and uses the same two conditions as
        // its outer check.
        if (statusInfo.notifyOnChange && response != null) {
            val info = response.status
            hostActivity.startOrderAction(info, statusInfo, orders, true, actionType)
        } else {
            TelemetryCollector.saveConfig(context, statusInfo)
            hostActivity.finishAndNotify()
        }
    }
}
