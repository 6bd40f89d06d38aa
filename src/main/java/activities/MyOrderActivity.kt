package activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.App
import app.LocalizedApplication
import app.model2.Fare
import app.sound.DialogParamsPool
import app.ui.DetailsViewHolder
import app.ui.MyOrderCallback
import app.ui.OrderDialogClickListener
import app.ui.OrderLayoutBinder
import app.ui.SpanCache
import model.OrderTitles
import app.res.ids.LayoutRes as Layouts
import app.res.ids.StringRes
import app.res.ids.ViewIds
import kotlin.math.max

/**
 * One of the driver's own rides (MyOrdersActivity lists them): the order's details, a call or a
 * message to the client, and starting the ride ("start2", OrderDialogClickListener) once the driver
 * confirms. The screen closes when the ride leaves the driver's list.
 */
class MyOrderActivity : BaseOrderActivity() {
    @JvmField val layoutBinder = OrderLayoutBinder()

    override fun cashLayoutRes(): Int = Layouts.my_order

    override fun mixedLayoutRes(): Int = Layouts.my_order_bonus

    override fun bonusLayoutRes(): Int = Layouts.my_order_cashless

    override fun isBackHandlingEnabled(): Boolean = false

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (!contentViewSet) return
        val order = isProcessing
        if (order == null) {
            finish()
            return
        }
        val binder = layoutBinder
        // The order holder reads the theme through the binder's share link (see bindOrderViews).
        binder.shareContainer = OrderLayoutBinder().also { it.shareContainer = this }
        binder.bindOrderViews(this, findViewById<ViewGroup>(ViewIds.Container), LocalizedApplication.fontScale.floatValue)
        val holder = binder.orderHelper as DetailsViewHolder
        viewHolder = holder

        val flags = order.flags
        val amount = max(0L, order.amount)
        val bonus: Long
        val cash: Long
        if (flags and 0x8000L != 0L) {
            bonus = max(amount, order.bonusAmount)
            cash = 0L
        } else {
            bonus = order.bonusAmount
            cash = if (bonus > 0L) max(0L, amount - bonus) else amount
        }
        bindItem(order, holder, amount, bonus, cash, flags and 0x40008100L,
            SpanCache.getPrimarySpan(this, darkTheme), SpanCache.getTextSpans(this, darkTheme, false))

        if (order.timestamp == 0L) {
            setTitleRes(OrderTitles.titleRes(0, order.type, false))
        } else {
            setTitleText(getString(StringRes.PreorderFmt, getString(OrderTitles.titleRes(0, order.type, true))))
        }
    }

    override fun updateWindowFlags(flags: Int) {
        super.updateWindowFlags(flags)
        val order = isProcessing ?: return
        // The ride stays open while it is still among the driver's rides.
        val rides = App.orders
        if (rides != null && rides.none { it.id == order.id && (it.flags and 1L) != 0L }) {
            finish()
            return
        }
        val holder = viewHolder
        if (order.timestamp != 0L && holder != null) bindTimeLabel(order, holder)
    }

    override fun onClick(v: View?) {
        val order = isProcessing
        val id = order?.id
        if (v != null && id != null) {
            when (v.id) {
                ViewIds.CallMe -> {
                    setButtonsEnabled(false)
                    onRequestStarted()
                    MyOrderCallback(this).send(1, "call_me", "id=" + android.net.Uri.encode(id))
                    return
                }
                ViewIds.Message, ViewIds.Unread -> {
                    if ((order.flags and 0x20000L) == 0L) openClientMessage(id) else showStringResource(StringRes.ErrorTryAgain)
                    return
                }
                ViewIds.Decline -> {
                    showDeclineDialog(order)
                    return
                }
                ViewIds.Start -> {
                    val params = DialogParamsPool.obtain(getString(StringRes.ConfirmStartOrderQstFmt, order.firstPointLabel ?: id))
                    params.positiveText = getString(StringRes.Start)
                    params.positiveListener = OrderDialogClickListener(this, id, 0)
                    params.neutralText = getString(StringRes.Cancel)
                    enqueueDialog(params)
                    return
                }
            }
        }
        super.onClick(v)
    }

    /** The order, as the dialogs of this screen read it. */
    val currentOrder: Fare?
        get() = isProcessing

    fun setButtonsEnabled(enabled: Boolean) {
        val binder = layoutBinder
        for (button in arrayOf(binder.startButton, binder.declineButton, binder.callMeButton, binder.messageButton)) {
            (button as View).isEnabled = enabled
        }
        if (enabled) setProgressVisibility(false)
    }

    /** Before a request of this screen: the dialogs close and the status poll waits for it. */
    fun clearPendingState() {
        dismissDialogs()
        onRequestStarted()
    }

    fun onRequestStarted() {
        stopDriverService()
        setProgressVisibility(true)
    }

    /** The order options chosen on this screen; it offers none. */
    fun currentOptions(): List<*>? = null

    fun openClientMessage(orderId: String) {
        val intent = Intent(this, ClientMessageActivity::class.java)
        intent.putExtra("item", orderId)
        if (!startActivitySafe(intent, false)) showStringResource(StringRes.ErrorTryAgain)
    }

    companion object {
        @JvmField
        val INITIAL_STATE = 0
    }
}
