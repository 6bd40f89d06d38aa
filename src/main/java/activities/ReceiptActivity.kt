/*
 * Shows the receipt of the current order as a table of rows built in code. onPostCreate binds the
 * scroll, receipt container and loading views, then shows any OrderSummary saved under "item".
 * loadReceipt sets refreshing, switches to the loading state, hides the receipt and sends a
 * "receipt" request for the order id through ReceiptLoadCallback. showReceipt stores the summary,
 * hides loading, cancels the pending retryAction and rebuilds the rows below the two header
 * children: addresses, items, total, an optional bonus and the amount to pay. updateWindowFlags
 * and checkAppUpdateState read App's order state to decide whether to finish, reload or do
 * nothing, and skip loading while refreshing is set.
 */
package activities

import android.os.Bundle
import android.os.Parcelable
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TableRow
import android.widget.TextView
import androidx.compose.runtime.MutableFloatState
import app.App
import app.AppState
import app.LocalizedApplication
import app.sound.FeatureFlags
import app.util2.ErrorReporter
import app.util2.MainThread
import app.util2.MainMenuItem
import app.util2.TypefaceHelper
import app.model2.AreaInfo
import app.model2.OrderSummary
import app.ui.AddressViewBinder
import app.ui.OrderItemsBinder
import app.ui.ParcelCompat
import app.ui.ReceiptDelayedAction
import app.ui.ReceiptLoadCallback
import app.ui.SpanCache
import app.ui.TextBuffers
import app.tasks.ApiClient
import app.tasks.TelemetryCollector
import app.tasks.QueryParams
import app.res.ids.ColorResources
import app.res.ids.LayoutRes as LayoutIds
import app.res.ids.StringRes
import app.res.ids.ViewIds
import util.XScrollView2

class ReceiptActivity : BaseDriverActivity() {
    /**
     * The summary shown last. It is saved under "item" in onSaveInstanceState, and
     * updateWindowFlags compares its id and orderAmount with App's state.
     */
    var receipt: OrderSummary? = null

    var receiptContainer: ViewGroup? = null
    @JvmField var loadingView: View? = null
    @JvmField var loadingText: TextView? = null
    /**
     * Posted with a 667 ms delay by loadReceipt when the loading view is already INVISIBLE, and
     * cancelled by showReceipt.
     */
    val retryAction = ReceiptDelayedAction(this, 0)
    /**
     * Set by loadReceipt. Both checkAppUpdateState and updateWindowFlags skip loading while it is
     * true, so they do not stack requests.
     */
    @JvmField var refreshing = false

    @JvmField var scrollView: XScrollView2? = null
    var receiptRenderer: OrderItemsBinder? = null
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // No layout is set when the activity is already finishing. onPostCreate checks
        // contentViewSet, so no views are bound in that case.
        if (!isFinishing) {
            setContentViewSafe(LayoutIds.receipt)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // showReceipt, loadReceipt and checkAppUpdateState null-check these views, so a call after
        // destroy touches none of them.
        scrollView = null
        receiptContainer = null
        loadingView = null
    }

    override fun isBackHandlingEnabled() = false

    public override fun onPostCreate(bundle: Bundle?) {
        super.onPostCreate(bundle)
        if (contentViewSet) {
            // App.defaultReceipt may hold either a string resource id (Int) or a String. When it
            // is null, StringRes.Receipt is used as the title.
            val driverName = App.defaultReceipt
            (if (driverName == null) StringRes.Receipt else driverName).let {
                if (it is Int) setTitleRes(it) else setTitleText(it as String)
            }
            val scroll = findViewById<XScrollView2>(ViewIds.Scroll)
            val receiptContainer = scroll.findViewById<ViewGroup>(ViewIds.Receipt)
            val loadingView = findViewById<View>(ViewIds.Loading)
            val loadingText = loadingView.findViewById<TextView>(ViewIds.LoadingText)
            // The font scale is read as the floatValue of a Compose MutableFloatState. The cast
            // assumes LocalizedApplication.fontScale has that type.
            val fontScale = (LocalizedApplication.fontScale as MutableFloatState).floatValue
            TypefaceHelper.scaleWithRegularTypeface(fontScale, loadingText)

            this.scrollView = scroll
            this.receiptContainer = receiptContainer
            this.loadingView = loadingView
            this.loadingText = loadingText

            // A restored summary is drawn at once, without a request. Read failures are reported
            // and treated as if nothing had been saved.
            if (bundle != null) {
                val result = runCatching {
                    if (FeatureFlags.useCompat)
                        ParcelCompat.getSelectedItem(bundle) as Parcelable?
                    else
                        bundle.getParcelable<Parcelable>("item") as? OrderSummary
                }
                result.exceptionOrNull()?.let { ErrorReporter.report(it) }
                val receipt = result.getOrNull() as OrderSummary?
                if (receipt != null) showReceipt(receipt)
            }
        }
    }

    override fun getSnackBarContainerId() = ViewIds.SnackBarContainer

    override fun onWindowModeChanged(windowMode: Boolean) {
        // Does nothing until onPostCreate has bound the loading text.
        BaseActivity.setProgressText(this, this.loadingText ?: return, null, windowMode, 2)
    }

    override fun applyPaddings(insetLeft: Int, insetTop: Int, left: Int, bottom: Int, right: Int) {
        super.applyPaddings(insetLeft, insetTop, left, bottom, right)
        // Applies the left, right and bottom insets to the scroll view and keeps its current top
        // padding.
        scrollView?.setPadding(left, scrollView!!.paddingTop, right, bottom)
    }

    override fun checkAppUpdateState() {
        super.checkAppUpdateState()
        // Continues only when the layout is set, the activity is not finishing, no load is running
        // and the loading view is bound.
        val loadingView = loadingView?.takeIf { contentViewSet && !isFinishing && !refreshing } ?: return
        val visibility = loadingView.visibility
        // showReceipt sets the loading view to GONE. While it is VISIBLE or INVISIBLE, the receipt
        // is loaded again using the current order id.
        if (visibility != View.GONE) {
            val orderId = AppState.buildInfoHolder().second
            if (orderId != null) {
                loadReceipt(App.elapsedTime.coerceAtLeast(0), orderId)
            }
            // When an order id exists, the load above has started and the method returns here.
            // finish is reached only when there is no order id.
            orderId?.let { return }
            finish()
        }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        if (receipt != null)
            bundle.putParcelable("item", receipt)
    }

    override fun updateWindowFlags(flags: Int) {
        super.updateWindowFlags(flags)
        val orderId = AppState.buildInfoHolder().second
        // Finishes when there is no order id, or when neither holds: status "DOING" with orderFlag
        // 0, or the tested bit set in App.stateFlags. For example, status "DOING" with orderFlag 1
        // and that bit clear finishes the activity.
        if (orderId == null || !(("DOING" == App.orderStatus && App.orderFlag == 0) || App.stateFlags and 268435456L != 0L)) {
            finish()
            return
        }
        val current = receipt
        if (current != null) {
            // A receipt for another order is never reloaded. The activity closes instead.
            if (orderId != current.id) {
                finish()
                return
            }
            // Both values are clamped at zero before the comparison. For example, elapsedTime -5
            // against orderAmount 0 compares 0 with 0 and skips the reload. With no receipt shown
            // yet, nothing loads here; checkAppUpdateState covers that case.
            val max = App.elapsedTime.coerceAtLeast(0)
            if (max == current.orderAmount.coerceAtLeast(0) || refreshing) return
            loadReceipt(max, orderId)
        }
    }

    fun loadReceipt(elapsed: Long, orderId: String?) {
        // Set before anything else so that later checks in updateWindowFlags and
        // checkAppUpdateState see a load in progress.
        this.refreshing = true
        val loadingView = loadingView
        if (loadingView != null) {
            // From GONE the view only becomes INVISIBLE. A later call that finds it INVISIBLE
            // posts retryAction after 667 ms. A VISIBLE loading view is left as it is.
            when (loadingView.visibility) {
                View.INVISIBLE -> {
                    MainThread.postDelayed2(667, this.retryAction)
                }
                View.GONE -> {
                    loadingView.visibility = View.INVISIBLE
                }
            }
        }
        val receiptContainer = this.receiptContainer
        receiptContainer?.let { ErrorReporter.setViewVisibility(View.GONE, it) }
        val receiptLoadCallback: ApiClient = ReceiptLoadCallback(this, orderId, elapsed)
        val requestBuilder = TelemetryCollector.regionBuilder
        // The builder is shared, so it is cleared before the encoded id parameter is appended.
        // Otherwise leftover text would end up in the query sent with the "receipt" request.
        requestBuilder.setLength(0)
        QueryParams.appendEncodedParam("id", orderId, requestBuilder)
        receiptLoadCallback.send(1, "receipt", requestBuilder.toString())
    }

    fun showReceipt(
        orderData: OrderSummary
    ) {
        val loadingView = loadingView
        this.receipt = orderData

        loadingView?.let {
            val targetView = it
            targetView.tag = null
            // A retryAction still pending from loadReceipt must not run once the receipt is on
            // screen.
            MainThread.cancel(this.retryAction)
            ErrorReporter.setViewVisibility(View.GONE, targetView)
        }
        val scanCaptureCallback = receiptContainer
        scanCaptureCallback?.let {
            val targetView2 = it
            // darkTheme is a boolean. It selects the span colour and SpanCache field below, is
            // handed to both binders, and gives the to-pay amount a medium typeface.
            val layoutParams = darkTheme
            ErrorReporter.setViewVisibility(View.VISIBLE, targetView2)

            // The first two children are the fixed header rows
            for (count in (targetView2.childCount - 1) downTo 2) {
                targetView2.removeViewAt(count)
            }
            @Suppress("UNCHECKED_CAST")
            val receiptAreas = App.orderAddresses as Array<AreaInfo?>?
            if (receiptAreas == null || receiptAreas.isEmpty()) {
                val childAtZero = targetView2.getChildAt(0)
                ErrorReporter.setViewVisibility(View.GONE, childAtZero)
            } else {
                var textRenderer = receiptRenderer
                // The binders are built once, on the first receipt that has addresses. The font
                // scale and theme captured then are reused for every later call.
                if (textRenderer == null) {
                    val sharedBuilder = OrderItemsBinder.sharedBuilder
                    val textBuilder = targetView2.getChildAt(0) as ViewGroup
                    val scale = (LocalizedApplication.fontScale as MutableFloatState).floatValue
                    val addressBinder = AddressViewBinder(textBuilder, scale, layoutParams, layoutParams)
                    textRenderer = OrderItemsBinder(textBuilder, scale, layoutParams, addressBinder)
                    receiptRenderer = textRenderer
                }
                val areaColor: ForegroundColorSpan
                val textColor: Int
                val textSpans = SpanCache.getTextSpans(this, layoutParams, true)
                // The grey span colour depends on the theme. It is stored in the matching
                // SpanCache field and passed to bindSpans along with the cached text spans.
                if (layoutParams) {
                    textColor = ColorResources.subtle_white.let { getColor(it) }
                    areaColor = ForegroundColorSpan(textColor)
                    SpanCache.primaryWhiteSpan = areaColor
                } else {
                    textColor = ColorResources.subtle.let { getColor(it) }
                    areaColor = ForegroundColorSpan(textColor)
                    SpanCache.primarySpan = areaColor
                }
                textRenderer.bindSpans(
                    receiptAreas,
                    this,
                    LayoutIds._order_receipt_address,
                    LayoutIds._order_receipt_comment,
                    areaColor,
                    textSpans
                )
            }
            // May be null. It is passed as it is to every appendMoney call.
            val currencyData = App.orderInfo?.currencyData

            try {
                val layoutInflater = getLayoutInflater()
                // The shared builder receives each amount through appendMoney. Its text is read
                // with toString right after each call, before the builder is used again.
                val charSequence = TextBuffers.builder
                var rowStart = 0
                val orderItems = orderData.items
                if (orderItems != null) {
                    val combinedContent = orderItems
                    while (rowStart < combinedContent.size) {
                        val item = combinedContent[rowStart]
                        // A null entry produces no row and no divider.
                        if (item != null) {
                            val inflatedView = layoutInflater.inflate(
                                LayoutIds.receipt_item,
                                targetView2,
                                false
                            ) as TableRow
                            val name = inflatedView.findViewById<TextView>(ViewIds.Name)
                            val value = inflatedView.findViewById<TextView>(ViewIds.Value)
                            val amount = inflatedView.findViewById<TextView>(ViewIds.Amount)
                            TypefaceHelper.resetRegularTypefaces(name, value)
                            TypefaceHelper.resetTypeface(amount)
                            name.text = item.name
                            val itemValue = item.value
                            // A null or empty value hides that cell, so only the name and amount
                            // show.
                            if (itemValue == null || itemValue.isEmpty()) {
                                value.visibility = View.GONE
                            } else {
                                value.text = itemValue
                            }
                            MainMenuItem.appendMoney(
                                charSequence,
                                item.amount,
                                currencyData,
                                false,
                                false
                            )
                            amount.text = charSequence.toString()
                            targetView2.addView(inflatedView)
                            // With attachToRoot true, each divider is added straight to the
                            // container after its row.
                            layoutInflater.inflate(
                                LayoutIds.receipt_divider,
                                targetView2,
                                true
                            )
                        }
                        rowStart++
                    }
                }
                // orderData.amount is shown as the total. It also becomes the to-pay amount when
                // there is no bonus.
                val orderAmount = orderData.amount
                MainMenuItem.appendMoney(
                    charSequence,
                    orderAmount,
                    currencyData,
                    false,
                    false
                )
                var amountText = charSequence.toString()
                val finalItemView = layoutInflater.inflate(
                    LayoutIds.receipt_item_final,
                    targetView2,
                    false
                )
                val finalNameView = finalItemView.findViewById<TextView>(ViewIds.Name)
                val finalAmountView = finalItemView.findViewById<TextView>(ViewIds.Amount)
                TypefaceHelper.resetRegularTypeface(finalNameView)
                TypefaceHelper.resetTypeface(finalAmountView)
                finalAmountView.text = amountText
                targetView2.addView(finalItemView)
                layoutInflater.inflate(
                    LayoutIds.receipt_divider,
                    targetView2,
                    true
                )
                var bonusAmount = orderData.bonusAmount
                // A bonus adds its own divider and row, and reduces the to-pay amount, clamped at
                // zero. For example, 500 with a bonus of 200 gives 300 to pay, and 500 with 700
                // gives 0.
                if (bonusAmount > 0) {
                    layoutInflater.inflate(
                        LayoutIds.receipt_bonus_divider,
                        targetView2,
                        true
                    )
                    val bonusItemView = layoutInflater.inflate(
                        LayoutIds.receipt_item_bonus,
                        targetView2,
                        false
                    )
                    val bonusNameView = bonusItemView.findViewById<TextView>(ViewIds.Name)
                    val bonusAmountView = bonusItemView.findViewById<TextView>(ViewIds.Amount)
                    TypefaceHelper.resetRegularTypeface(bonusNameView)
                    MainMenuItem.appendMoney(
                        charSequence,
                        bonusAmount,
                        currencyData,
                        false,
                        false
                    )
                    bonusAmountView.text = charSequence.toString()
                    TypefaceHelper.resetTypeface(bonusAmountView)
                    targetView2.addView(bonusItemView)
                    layoutInflater.inflate(
                        LayoutIds.receipt_divider,
                        targetView2,
                        true
                    )
                    MainMenuItem.appendMoney(
                        charSequence,
                        (orderAmount - bonusAmount).coerceAtLeast(0),
                        currencyData,
                        false,
                        false
                    )
                    amountText = charSequence.toString()
                }
                val pastItemView = layoutInflater.inflate(
                    LayoutIds.receipt_item_to_pay,
                    targetView2,
                    false
                )
                val pastNameView = pastItemView.findViewById<TextView>(ViewIds.Name)
                val pastAmountView = pastItemView.findViewById<TextView>(ViewIds.Amount)
                TypefaceHelper.resetRegularTypeface(pastNameView)
                if (layoutParams) {
                    TypefaceHelper.resetMediumTypeface(pastAmountView)
                } else {
                    TypefaceHelper.resetTypeface(pastAmountView)
                }
                pastAmountView.text = amountText
                targetView2.addView(pastItemView)

                // Posted only after every row has been added.
                val partiLoadListener1 = ReceiptDelayedAction(this, 2)
                MainThread.post2(partiLoadListener1)
                return
            } catch (th: Throwable) {
                // Any failure while building rows is reported and setValue(0) is called. Rows
                // added before the failure stay in the container.
                ErrorReporter.report(th)
                setValue(0)
                return
            }
        }
    }

    companion object {
        const val DEFAULT_MODE = 0

        @JvmField
        var lastElapsedTime = 0L
    }
}
