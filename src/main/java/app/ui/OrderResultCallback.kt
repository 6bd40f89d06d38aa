package app.ui

import activities.MyOrderActivity
import app.model2.StatusResponse as ActionResult
import app.sound.DialogParamsPool
import app.tasks.ConfigData
import app.util2.MainThread

class OrderResultCallback(
    val orderActivity: MyOrderActivity,
    val byPackageId: Boolean,
    val searchKey: String?
) : ActivityResultHandler(orderActivity) {

    override fun onResult(value: Any?, data: ConfigData?) {
        val result = value as ActionResult?
        val activity = orderActivity
        // Buttons are re-enabled first, whatever the result.
        activity.setButtonsEnabled(true)

        // data must not be null here, or the !! throws.
        if (data!!.notifyOnChange && result != null) {
            val message = result.message
            if (message != null && message.isNotEmpty()) {
                val status = result.status
                if (status != null) {
                    // By package id, a notice is shown only if the matching order has flag bit 1;
                    // otherwise it is shown when the status names a different order.
                    val shouldNotify = if (byPackageId) {
                        val orders = status.orders
                        var notifyStatus = false
                        if (orders != null) {
                            for (pkg in orders) {
                                if (pkg != null && searchKey == pkg.id) {
                                    notifyStatus = (pkg.flags and 1L) != 0L
                                    break
                                }
                            }
                        }
                        notifyStatus
                    } else {
                        searchKey != status.orderId
                    }

                    if (shouldNotify) {
                        val params = DialogParamsPool.obtain(message)
                        activity.prependDialog(params)
                    }
                }
            }
        } else {
            // Without notifyOnChange or a result, an ActivityTask is posted instead of any dialog.
            MainThread.post2(ActivityTask(activity, 1))
        }

        // The base handler runs for every result, after any dialog is queued.
        super.handleResponse(result, data)
    }
}
