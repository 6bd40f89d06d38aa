/*
 * Handles the result of an order request for MyOrderActivity and builds the start2 request.
 * onResult re-enables the activity's buttons, may prepend a dialog showing the returned message,
 * and always passes the result on to handleResponse. send encodes the fare and client fields into
 * a query and sends it through the base class.
 */
package app.ui

import activities.MyOrderActivity
import app.model2.StatusResponse as ActionResult
import app.sound.DialogParamsPool
import app.tasks.ConfigData
import app.util2.MainThread
import app.model2.Currency
import app.tasks.QueryParams

class OrderResultCallback(
    val orderActivity: MyOrderActivity,
    val byPackageId: Boolean,
    val searchKey: String?
) : ActivityResultHandler(orderActivity) {

    override fun onResult(value: Any?, data: ConfigData?) {
        val result = value as ActionResult?
        val activity = orderActivity
        activity.setButtonsEnabled(true)

        // data must not be null; when notifyOnChange is false or no result came back, an
        // ActivityTask is posted instead of any dialog.
        if (data!!.notifyOnChange && result != null) {
            val message = result.message
            if (message != null && message.isNotEmpty()) {
                val status = result.status
                if (status != null) {
                    // When matching by package id, notify only if the order whose id equals
                    // searchKey has bit 1 set in its flags, and not at all when no order matches;
                    // otherwise notify when the status's orderId differs from searchKey.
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
            MainThread.post2(ActivityTask(activity, 1))
        }

        super.handleResponse(result, data)
    }

    /**
     * Starts the ride at the chosen fare ("start2", as OrderDialogClickListener starts it): the order id,
     * the fare's amount, bonus part, currency and percent, the client, the chosen options and the
     * pending requests.
     */
    fun send(orderId: String?, amount: Long, bonusAmount: Long, currency: Currency?, clientId: String?, clientName: String?,
             pending: List<*>?, options: List<*>?, percent: Int) {
        val query = StringBuilder()
        QueryParams.appendEncodedParam("id", orderId, query)
        // Numbers are appended unencoded while string values go through appendEncodedParam;
        // options [3, 5] are sent as a single options value "3,5".
        query.append("&amount=").append(amount).append("&bonus_amount=").append(bonusAmount).append("&percent=").append(percent)
        query.append('&')
        QueryParams.appendEncodedParam("currency_code", currency?.currencyCode, query)
        query.append('&')
        QueryParams.appendEncodedParam("client_id", clientId, query)
        query.append('&')
        QueryParams.appendEncodedParam("client_name", clientName, query)
        if (!options.isNullOrEmpty()) {
            query.append('&')
            QueryParams.appendEncodedParam("options", options.joinToString(","), query)
        }
        appendOrders(query, 0, pending)
        send(1, "start2", query.toString())
    }
}
