package app.ui

import activities.MainActivity
import android.net.Uri
import app.model2.Currency
import app.model2.StatusResponse
import app.tasks.ConfigData

/**
 * The driver's answer about the current order from the main screen: "decline" refuses the ride, "cancel" gives it
 * back. The reply is the driver's status, taken like any order action; a failure ends the wait.
 */
class DriverApiClient(@JvmField val owner: MainActivity) : PendingRequest<StatusResponse>(owner, StatusResponse::class.java, true) {

    fun sendDecline2(id: String?, stamp: Long, revision: Long, currency: Currency?, orderId: String?, extra: String?,
                     pending: List<*>?, source: String?, mode: Int) {
        val query = StringBuilder("id=").append(Uri.encode(id))
        query.append("&order_ver=").append(revision).append("&stamp=").append(stamp)
        if (currency?.currencyCode != null) query.append("&currency=").append(Uri.encode(currency.currencyCode))
        if (mode != 0) query.append("&mode=").append(mode)
        appendCommon(query, extra, pending, source)
        send(1, "decline", query.toString())
    }

    fun sendCancel(id: String?, extra: String?, pending: List<*>?, source: String?) {
        val query = StringBuilder("id=").append(Uri.encode(id))
        appendCommon(query, extra, pending, source)
        send(1, "cancel", query.toString())
    }

    private fun appendCommon(query: StringBuilder, extra: String?, pending: List<*>?, source: String?) {
        if (!extra.isNullOrEmpty()) query.append("&extra=").append(Uri.encode(extra))
        if (!source.isNullOrEmpty()) query.append("&source=").append(Uri.encode(source))
        appendOrders(query, 0, pending)
    }

    override fun onResult(result: StatusResponse?, config: ConfigData) {
        owner.setProgressVisibility(false)
        if (config.notifyOnChange && result != null) {
            if (!result.message.isNullOrEmpty()) owner.showMessage(result.message)
            owner.startOrderAction(result.status, config, orders, true, 1)
        } else {
            owner.setButtonsEnabled(true)
            owner.finishAndNotify()
        }
    }
}
