/*
 * Runs a bank-card refill flow in a WebView screen. The user picks a payment type and an amount,
 * and the amount is sent to the server to get a card URL. That URL is then handed to an installed
 * browser or store app, or loaded through a local proxy helper. Shared flags such as urlFinished,
 * loadingInProgress, waitingForOptions, needsUpgrade and pendingUrl record how far the flow got,
 * so the base-class hooks isDialogSuppressed, isLoadSuppressed and onResumed can replay a pending
 * step after a pause. Proxy loads run on an IO coroutine and report back through onProxyLoaded and
 * onProxyFinished. Instance state saves the amount, range, URLs and proxy settings, so a recreated
 * screen resumes at the same step.
 */
package activities

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebViewClient
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.lifecycle.lifecycleScope
import app.tasks.ApiClient
import app.tasks.QueryParams
import app.tasks.TelemetryCollector
import app.AppState
import app.App
import app.assetcache.Tag
import app.util2.AppHelpers
import app.util2.ErrorReporter
import app.util2.MainThread
import app.util2.MainMenuItem
import app.util2.TextTools
import app.util2.ToastUtils
import app.util2.TypefaceHelper
import kotlin.jvm.internal.Ref.ObjectRef as ValueHolder
import app.resolver.DialogItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sound.DialogParams
import app.sound.DialogParamsPool
import app.sound.Notice
import app.ui.AmountEditorListener
import app.ui.BankCardClickListener
import app.ui.BankCardLoadCallback
import app.ui.BankCardLoader
import app.ui.BankCardCallback
import app.ui.BankCardUrlCallback
import app.ui.BrowserDetector
import app.ui.ButtonEnablingWatcher
import app.ui.AddressSearchWorker
import app.ui.ConfirmDialogListener
import app.ui.DialogActionListener2
import app.ui.DialogClickHandler
import app.ui.DialogClickListener3
import app.ui.DrawableItem
import app.ui.InputTextWatcher
import app.ui.RequestState2
import app.ui.ShareTargetAdapter
import app.ui.TextBuffers
import app.ui.TouchConsumer
import app.ui.WebViewBaseActivity
import service.DriverService
import app.res.ids.StringRes as CommonStrings
import app.res.ids.ViewIds as ScrollIds
import app.res.ids.StringRes as ShareIds
import app.compat.TextBuilderHelper
import app.callback.TaskRunner
import app.res.ids.DrawableResources as Drawables
import app.res.ids.LayoutRes as Layouts
import app.res.ids.StringRes as StringIds
import app.res.ids.ViewIds
import util.XScrollView2
import java.lang.reflect.Field
import java.net.InetSocketAddress
import java.net.Proxy
import java.security.cert.X509Certificate
import app.LocalizedApplication

/**
 * Screen for paying via a bank card URL.
 *
 * Features:
 * - WebView-based payment page
 * - Amount selection dialog with min/max validation
 * - SSL error handling with known-certificate fallback
 * - Optional proxy for loading the payment page
 */
class BankCardActivity : WebViewBaseActivity(), Runnable {
    /**
     * Accepted amount bounds, in the minor units sent to the server. onPostCreate fills them from
     * the intent, saved state or a fallback, and min == max locks the amount field to that single
     * value.
     */
    @JvmField var minAmount: Long = 0
    @JvmField var maxAmount: Long = 0
    /**
     * When above 100, submitAmount rejects any amount below this value. It is copied from
     * App.bankRoundAmount and clamped to zero or more, and it is also handed to the amount field's
     * InputTextWatcher.
     */
    @JvmField var roundingLimit: Long = 0

    /**
     * Amount last submitted. Zero means none yet, which makes isDialogSuppressed reopen the refill
     * dialog.
     */
    @JvmField var selectedAmount: Long = 0
    /**
     * Payment type from the dialog: 1 for the second button (sent as the 3ds variant), -1 for the
     * first, and 0 when none was chosen. showRefillDialog uses its sign to pre-check a button.
     */
    @JvmField var selectedOption: Int = 0
    /**
     * Apps offered for the card URL. Null means the list is not known yet, so openCardUrl starts
     * BrowserDetector. An empty array makes openCardUrl show the upgrade message instead, unless
     * skipOptions is set.
     */
    @JvmField var paymentOptions: Array<DrawableItem>? = null
    /**
     * Set when the range came from the built-in fallback and BankCardLoadCallback was started.
     * While it is set, isDialogSuppressed shows a wait spinner instead of the refill dialog.
     */
    @JvmField var pendingConfigLoad: Boolean = false

    /**
     * Server id of the card URL request. While it is non-empty, run and checkAppUpdateState keep
     * asking for the URL. onUrlChanged clears it once the page moves on, so the usage report goes
     * out only once.
     */
    @JvmField var cardRequestId: String? = null
    /**
     * Base URL of the card page. Only URLs that start with it are routed through the proxy path in
     * loadProxiedUrl.
     */
    @JvmField var fromUrl: String? = null
    /**
     * Direct card URL. onUrlChanged compares navigations against it, and onLoadError falls back to
     * it when the loopback proxy fails.
     */
    @JvmField var cardUrl: String? = null
    /**
     * True while a proxy loader runs. It blocks starting a second loader, and it makes onResumed
     * show progress instead of resuming normally.
     */
    @JvmField var loadingInProgress: Boolean = false
    /**
     * Set while BrowserDetector is looking for apps, so onResumed keeps the wait spinner up.
     */
    @JvmField var waitingForOptions: Boolean = false
    /**
     * Once true, loadProxiedUrl stops proxying and passes every URL to TaskRunner instead.
     */
    @JvmField var urlFinished: Boolean = false
    /**
     * Set when the upgrade message is due. isLoadSuppressed shows it again after a pause.
     */
    @JvmField var needsUpgrade: Boolean = false
    /**
     * URL waiting for the app chooser. isLoadSuppressed shows the chooser for it again on resume.
     */
    @JvmField var pendingUrl: String? = null
    /**
     * Guards against overlapping get_bank_card_url requests. run clears it before retrying.
     */
    @JvmField var requestPending: Boolean = false

    /**
     * Proxy settings restored from saved state. A proxy is built only when the host is non-empty
     * and the port is positive. The type "socks" selects SOCKS, and any other value selects HTTP.
     */
    @JvmField var proxyHost: String? = null
    @JvmField var proxyPort: Int = 0
    @JvmField var proxyType: String? = null
    /**
     * Optional host list. When it is non-empty, the proxy is used only if fromUrl names one of
     * these hosts exactly.
     */
    @JvmField var proxyAllowedHosts: Array<String>? = null
    /**
     * Current proxy load. Its callbacks compare themselves against this field, so results from a
     * replaced or cancelled loader are dropped.
     */
    @JvmField var proxyLoader: RequestState2? = null

    /**
     * Baseline of App.lastPauseTime, recorded on the first updateWindowFlags call. MIN_VALUE means
     * it is not recorded yet.
     */
    @JvmField var lastVersion: Long = Long.MIN_VALUE
    /**
     * Current polling delay. requestCardUrl gives up once it reaches 8000 and passes twice its
     * value to the callback.
     */
    @JvmField var retryDelayMs: Long = 0

    /**
     * Account id captured at creation or restored from state. If the current account id differs,
     * updateWindowFlags closes the screen.
     */
    @JvmField var itemId: String? = null

    // ---------- Callback interface methods ----------

    override fun onUrlChanged(url: String?) {
        // Reports once that the card URL was left. Loopback proxy pages and about: and data: pages
        // don't count. cardRequestId is cleared before sending, which stops further reports and
        // polling.
        val id = cardRequestId
        if (!id.isNullOrEmpty() && !url.isNullOrEmpty() && !url.startsWith("http://127.0.0.1")
            && !url.startsWith("about:") && !url.startsWith("data:")
        ) {
            val requested = cardUrl
            // Any navigation to a URL other than the requested card URL counts as use. urlFinished
            // also ends proxying from here on.
            if (!requested.isNullOrEmpty() && url != requested) {
                cardRequestId = null
                urlFinished = true
                val request = ApiClient(this, Any::class.java)
                val query = TelemetryCollector.queryBuilder
                query.setLength(0)
                QueryParams.appendEncodedParam("id", id, query)
                request.send(1, "bank_card_url_used", query.toString())
            }
        }
    }

    override fun onPageError(failingUrl: String?) {
        // Only https failures under fromUrl are retried through the proxy path. Other failing URLs
        // are left to the WebView.
        if (!failingUrl.isNullOrEmpty() && failingUrl.startsWith("https://")) {
            val from = fromUrl
            if (!from.isNullOrEmpty() && failingUrl.startsWith(from)) {
                loadProxiedUrl(failingUrl)
            }
        }
    }

    /**
     * The body is empty, so messages passed here are not shown on this screen.
     */
    override fun showMessage(message: String?) {
    }

    override fun checkAppUpdateState() {
        super.checkAppUpdateState()
        val id = cardRequestId
        if (!id.isNullOrEmpty()) {
            val url = cardUrl
            // Polling starts only when no URL is known yet and neither the base-class load nor a
            // request from this screen is pending. This way, repeated update checks don't send
            // duplicate requests.
            if ((url == null || url.isEmpty()) && !pendingLoad && !requestPending) {
                requestCardUrl(id)
            }
        }
    }

    /**
     * Handles SSL errors: date errors may be accepted when the trusted time allows it,
     * otherwise the page proceeds only if the certificate signature is a known one.
     */
    override fun onSslError(handler: SslErrorHandler, error: SslError, view: View?) {
        val sslErrorCode = error.primaryError
        val cert: SslCertificate? = error.certificate
        val notBefore = if (cert != null) cert.validNotBeforeDate.time else 0L
        val notAfter = if (cert != null) cert.validNotAfterDate.time else 0L
        var fake = false
        var acceptable: Boolean

        // Date errors are accepted only when four things hold: the certificate has an end date,
        // the server time is known, the end lies after that time, and any start lies before it.
        // Example: notBefore 1000, notAfter 2000 and server time 1500 is accepted. A server time
        // of 2500, or 0, sets fake instead, which also rules out the signature match below.
        when (sslErrorCode) {
            SslError.SSL_EXPIRED, SslError.SSL_NOTYETVALID -> {
                if (notAfter == 0L) {
                    acceptable = false
                } else {
                    val trustedTimeMs = AppHelpers.getServerTime()
                    if (trustedTimeMs == 0L || notAfter <= trustedTimeMs ||
                        (notBefore != 0L && notBefore >= trustedTimeMs)
                    ) {
                        fake = true
                        acceptable = false
                    } else {
                        acceptable = true
                    }
                }
            }
            else -> {
                acceptable = false
            }
        }

        // Any further error flag besides the primary one, other than the two date errors,
        // withdraws acceptance. For example, SSL_EXPIRED together with SSL_UNTRUSTED is refused
        // here.
        for (i in WebViewBaseActivity.SSL_ERRORS) {
            if (i != sslErrorCode && error.hasError(i)) {
                if (acceptable && i != SslError.SSL_EXPIRED && i != SslError.SSL_NOTYETVALID) {
                    acceptable = false
                }
            }
        }

        // Load via proxy
        val url = error.url
        // The error URL goes to loadProxiedUrl whatever the outcome below. That method itself
        // ignores URLs outside fromUrl, and all URLs once urlFinished is set.
        if (!url.isNullOrEmpty()) {
            loadProxiedUrl(url)
        }

        var matched = false

        if (cert != null) {
            try {
                // The X509Certificate inside SslCertificate is reached by reflection. A found
                // field is cached in a shared static. While no field is found, the scan runs at
                // most CERT_FIELD_MAX_ATTEMPTS times across all instances. When several fields
                // match, the last one scanned is kept.
                var certField: Field? = WebViewBaseActivity.certificateField
                if (certField == null) {
                    // Resolve certificate field via reflection (cached)
                    val attempts = WebViewBaseActivity.certificateFieldAttempts
                    if (attempts < CERT_FIELD_MAX_ATTEMPTS) {
                        WebViewBaseActivity.certificateFieldAttempts = attempts + 1
                        for (f in cert.javaClass.declaredFields) {
                            if (X509Certificate::class.java.isAssignableFrom(f.type)) {
                                f.isAccessible = true
                                WebViewBaseActivity.certificateField = f
                                certField = f
                            }
                        }
                    }
                }

                if (certField != null) {
                    val x509 = certField.get(cert) as? X509Certificate
                    if (x509 != null) {
                        val cs = x509.signature
                        // The signature bytes must equal one trusted entry exactly. A fake date
                        // result skips the comparison, so such a certificate is never matched.
                        if (cs != null && cs.isNotEmpty() && !fake) {
                            for (ks in trustedSignatures) {
                                if (cs.contentEquals(ks)) {
                                    matched = true
                                    break
                                }
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                ErrorReporter.report(e)
            }
        }

        // Either route lets the page proceed. Otherwise the progress is hidden, the passed view is
        // made visible and the load is cancelled.
        if (acceptable || matched) {
            handler.proceed()
        } else {
            setProgressVisibility(false)
            if (view != null) {
                ErrorReporter.setVisibility(View.VISIBLE, view)
            }
            handler.cancel()
        }
    }

    override fun showRenderProcessGone(detail: RenderProcessGoneDetail) {
        // Drops the dead WebView and its reference, then reopens fromUrl with skipOptions. A known
        // option list then goes straight to showPaymentOptions, even an empty one. Without
        // fromUrl, the base class handles the crash.
        val wv = webView
        if (wv != null) {
            val parent = wv.parent
            (parent as? ViewGroup)?.removeView(wv)
            webView = null
        }
        val from = fromUrl
        if (!from.isNullOrEmpty()) {
            openCardUrl(from, true)
        } else {
            super.showRenderProcessGone(detail)
        }
    }

    override fun handleOrderUpdate(service: Tag, notice: Notice, flag: Boolean) {
        val message = notice.icon
        // A notice whose dialog type is 13 closes the screen.
        if (message != null && message.dialogType == 13) {
            finish()
        }
    }

    override fun handleOrderList(service: Tag, notices: List<Notice>) {
        // Walks the notices from last to first. Type 3 notices are passed to DriverService, and
        // any type 13 notice closes the screen, but only after every notice has been dispatched.
        var index = notices.lastIndex
        var closing = false
        while (-1 < index) {
            // The list is indexed as an ArrayList, so callers pass one.
            val notice = (notices as ArrayList<*>)[index] as Notice
            val message = notice.icon
            if (message != null) {
                val type = message.dialogType
                if (type != 3) {
                    if (type == 13) {
                        closing = true
                    }
                } else {
                    (service as DriverService).dispatchResult(this, notice, 0)
                }
            }
            index--
        }
        if (closing) {
            finish()
        }
    }

    // ---------- Dialog methods ----------

    fun showRefillDialog(checkedOption: Int) {
        // Clears the overlay, progress and open dialogs so only the refill dialog remains.
        // checkedOption > 0 pre-checks the second type, < 0 the first, and 0 neither.
        WebViewBaseActivity.showOverlay = false
        setProgressVisibility(false)
        dismissDialogs()
        try {
            // Blanks the WebView so a previous card page does not stay behind the dialog.
            webView?.loadDataWithBaseURL(null, BLANK_HTML, null, "UTF-8", null)

            val builder = createDialogBuilder(0)
            val params = builder.params
            val dv = LayoutInflater.from(params.context).inflate(Layouts.dialog_refill_via_card, null) as ViewGroup

            // The scroll view drives the up and down indicators from the dialog's own layout.
            val refillScrollView = dv.findViewById<XScrollView2>(ViewIds.Scroll)
            refillScrollView.hiddenVisibility = View.GONE
            refillScrollView.setIndicators(dv.findViewById(ScrollIds.scrollIndicatorUp), dv.findViewById(ScrollIds.scrollIndicatorDown))

            val type1Group = refillScrollView.findViewById<ViewGroup>(ViewIds.Type1)
            val type2Group = refillScrollView.findViewById<ViewGroup>(ViewIds.Type2)
            val type1Button = type1Group.findViewById<CompoundButton>(ViewIds.Type1Button)
            val type2Button = type2Group.findViewById<CompoundButton>(ViewIds.Type2Button)
            val hintText = refillScrollView.findViewById<TextView>(ViewIds.Label)
            val amountField = refillScrollView.findViewById<EditText>(ViewIds.Amount)
            val balanceHint = refillScrollView.findViewById<TextView>(ViewIds.Title)

            val min = minAmount
            val max = maxAmount

            // MIR payment badge
            val pt = App.pay3ds
            // Bit 2 of App.pay3ds moves the badge out of the first group. It lands in the second
            // group, before that group's last child, unless bit 1 is also set. So pt=2 moves it,
            // pt=3 removes it, and pt=0 or pt=1 leaves it in place.
            if ((pt and 2) != 0) {
                val m = type1Group.findViewById<View>(ViewIds.MIR)
                type1Group.removeView(m)
                if ((pt and 1) == 0) {
                    type2Group.addView(m, type2Group.childCount - 1)
                }
            }

            // Each group's listener gets its own button first and the other button second, so a
            // click checks one type and unchecks the other through selectOption.
            type1Group.setOnClickListener(BankCardClickListener(this, type1Button, type2Button, balanceHint, amountField, 0))
            type2Group.setOnClickListener(BankCardClickListener(this, type2Button, type1Button, balanceHint, amountField, 1))

            // A preselected option also reveals the range hint and the amount field. With 0, both
            // keep the layout's visibility until a type is clicked.
            if (checkedOption != 0) {
                (if (checkedOption > 0) type2Button else type1Button).isChecked = true
                balanceHint.visibility = View.VISIBLE
                amountField.visibility = View.VISIBLE
            }

            balanceHint.setPadding(balanceHint.paddingLeft, balanceHint.paddingTop, balanceHint.paddingRight, 0)
            // With a currency display name, the hint includes it; otherwise the plain sum label is
            // used. The floating label copies whichever hint was set.
            val currency = LocalizedApplication.scope.display.orEmpty()
            if (currency.isEmpty()) {
                amountField.setHint(StringIds.Summ)
            } else {
                amountField.hint = getString(StringIds.AmountCurrencyFmt, currency)
            }
            hintText.setText(amountField.getHint())
            // The label above the field shows while the field holds an amount.
            amountField.addTextChangedListener(InputTextWatcher(roundingLimit, amountField,
                { empty: Boolean -> ErrorReporter.setVisibility(if (empty) View.INVISIBLE else View.VISIBLE, hintText) }, 1))

            val sb = TextBuffers.amountBuffer
            var defaultAmount: Long
            // Three range cases: min < max shows from–to (or up-to when min is at most 1), min ==
            // max locks the field to min, and min > max shows only the lower bound. A remembered
            // amount between 1 and min-1 is raised to min. For example, min 100 with selected 50
            // gives 100, while selected 0 leaves the field empty.
            if (min < max) {
                MainMenuItem.appendMoney(sb, min, null, false, false)
                val cStr = sb.toString()
                MainMenuItem.appendMoney(sb, max, null, false, false)
                val dStr = sb.toString()
                balanceHint.setText(
                    if (min > 1) getString(StringIds.RefillHintFromToFmt, cStr, dStr)
                    else getString(StringIds.RefillHintUpToFmt, dStr)
                )
                defaultAmount = if (selectedAmount in 1..<min) min else selectedAmount
            } else if (min == max) {
                balanceHint.visibility = View.GONE
                amountField.setOnTouchListener(TouchConsumer(0))
                amountField.isClickable = false
                amountField.isFocusableInTouchMode = false
                amountField.isFocusable = false
                defaultAmount = min
            } else {
                MainMenuItem.appendMoney(sb, min, null, false, false)
                balanceHint.setText(getString(StringIds.RefillHintFromFmt, sb.toString()))
                defaultAmount = if (selectedAmount in 1..<min) min else selectedAmount
            }

            // Only a positive default is written into the field, so an empty field keeps showing
            // the hint.
            if (defaultAmount > 0) {
                MainMenuItem.appendMoney(sb, defaultAmount, null, false, false)
                amountField.setText(sb.toString())
            }

            // The amount field's font scale is capped at 1.0, so large system scales don't enlarge
            // it.
            TypefaceHelper.applyTypefaceToView(
                Math.min((LocalizedApplication.fontScale as SnapshotMutableFloatStateImpl).floatValue, 1.0f), false, false,
                TypefaceHelper.regularTypeface, amountField
            )

            params.view = dv
            builder.setPositiveButton(StringIds.Continue, DialogClickListener3(this, type2Button, amountField, 1))
            builder.setNeutralButton(CommonStrings.Cancel, DialogClickHandler(this, 1))
            params.onCancelListener = AddressSearchWorker(this, 2)
            params.cancelable = true

            val dialog = builder.create()
            currentDialog = dialog
            dialog.setCanceledOnTouchOutside(false)

            // An editable field starts with Continue disabled, and ButtonEnablingWatcher updates
            // the button as the text changes. A locked field (min == max) keeps Continue usable at
            // once.
            if (amountField.isFocusable) {
                val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)!!
                button.isEnabled = false
                amountField.addTextChangedListener(ButtonEnablingWatcher(button, 1))
            }

            amountField.requestFocus()
            amountField.setSelection(amountField.length())
            MainThread.post2(TaskRunner(7, this, amountField))
            TypefaceHelper.resetDialogTypeface(dialog)
            // One listener serves both the keyboard action and key events, with the dialog and the
            // second-type button, so the keyboard can submit too.
            val listener = AmountEditorListener(this, type2Button, amountField, dialog, 1)
            amountField.setOnEditorActionListener(listener)
            amountField.setOnKeyListener(listener)
        } catch (e: Throwable) {
            // Any failure while building the dialog shows a retry toast and ends the screen.
            ErrorReporter.report(e)
            ToastUtils.showToastRes(this, CommonStrings.ErrorTryAgain, false)
            finish()
        }
    }

    fun showUpgradeMessage() {
        val resources = resources
        // Shown when openCardUrl or isLoadSuppressed meet an empty option list without
        // skipOptions.
        val params = DialogParamsPool.obtain(resources.getString(StringIds.DeviceUpgradeMessage))
        params.positiveText = resources.getString(StringIds.Understood)
        params.positiveListener = ConfirmDialogListener(this, 0)
        params.titleRes = -1
        showDialog(params)
    }

    fun showAmountError(checkedOption: Int, errorText: String) {
        // The OK listener receives checkedOption, which is 1 or -1 as set by submitAmount.
        val params: DialogParams = DialogParamsPool.obtain(errorText)
        params.positiveText = getString(CommonStrings.OK)
        params.positiveListener = DialogActionListener2(this, checkedOption, 3)
        params.titleRes = -1
        showDialog(params)
    }

    fun showUnavailable(errorText: String?) {
        // Clearing cardRequestId stops polling in run and checkAppUpdateState. Zeroing
        // selectedAmount lets isDialogSuppressed offer the refill dialog again. A null or empty
        // text falls back to the generic unavailable message.
        cardRequestId = null
        WebViewBaseActivity.showOverlay = false
        setProgressVisibility(false)
        selectedAmount = 0

        val resources = resources
        val text = if (errorText.isNullOrEmpty()) resources.getString(StringIds.PaymentMethodUnavailableMsg) else errorText
        val params = DialogParamsPool.obtain(text)
        params.positiveText = resources.getString(StringIds.Understood)
        params.positiveListener = ConfirmDialogListener(this, 0)
        params.titleRes = -1
        showDialog(params)
    }

    // ---------- Payment option logic ----------

    @Suppress("UNCHECKED_CAST")
    fun showPaymentOptions(options: Array<DrawableItem>, url: String) {
        dismissDialogs()

        // The options sit in a holder so the click listener sees the array after the trailing
        // entry is added.
        val holder = ValueHolder<Any?>()
        holder.element = options
        val size = options.size

        if (size > 0) {
            // Options without the flag are tried directly, in order. The first app that starts
            // finishes the screen, and no chooser is shown.
            for (idx in 0 until size) {
                val option = (holder.element as Array<DrawableItem>)[idx]
                if (!option.flag && tryOpenOption(option, url)) return
            }

            try {
                val builder = createDialogBuilder(0)
                val params = builder.params
                val context: ContextThemeWrapper = params.context
                builder.setTitle(StringIds.RefillBalanceViaBrowser)

                // The chooser lists all options plus a trailing "other" entry. tryOpenOption opens
                // that entry as a generic browsable intent.
                val items = arrayOfNulls<DrawableItem>(size + 1)
                for (idx in 0..size) {
                    items[idx] = if (idx < size) {
                        (holder.element as Array<DrawableItem>)[idx]
                    } else {
                        DrawableItem(
                            getDrawable(Drawables.share_more_white),
                            getString(ShareIds.More),
                            "other", false, null
                        )
                    }
                }
                holder.element = items

                builder.setAdapter(ShareTargetAdapter(this, context, holder.element as Array<DialogItem>, false),
                    DialogClickListener3(this, holder, url, 2))

                val listener = ConfirmDialogListener(this, 0)
                builder.setNegativeButton(CommonStrings.Cancel, listener)
                params.onCancelListener = listener
                params.cancelable = true

                val dialog = builder.create()
                currentDialog = dialog
                dialog.setCanceledOnTouchOutside(false)
                TypefaceHelper.resetDialogTypeface(dialog)
                AppHelpers.setupDialogList(dialog, false)
                return
            } catch (e: Throwable) {
                ErrorReporter.report(e)
                ToastUtils.showToastRes(this, CommonStrings.ErrorTryAgain, false)
                // If the chooser cannot be built, a retry toast is shown and stop() is called.
                stop()
                return
            }
        }

        // With no options at all, an empty entry makes tryOpenOption open the URL as a generic
        // browsable intent.
        tryOpenOption(DrawableItem(null, "", "", false, null), url)
    }

    fun tryOpenOption(option: DrawableItem, url: String): Boolean {
        try {
            val packageName = option.text
            val intent: Intent

            if (option.flag) {
                val storeInfo = option.callback
                val prefix = storeInfo?.url ?: "market://details?id="
                val marketUrl = prefix + packageName
                val uri = Uri.parse(marketUrl)
                intent = Intent(Intent.ACTION_VIEW, uri)
                intent.setPackage(storeInfo?.packageName ?: "com.android.vending")
            } else {
                val uri = Uri.parse(url)
                intent = Intent(Intent.ACTION_VIEW, uri)
                if (packageName.isNotEmpty() && "other" != packageName) {
                    intent.setPackage(packageName)
                } else {
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                }
            }

            // Only a started activity finishes the screen and returns true. A failure or an
            // exception returns false, so the caller can try the next entry.
            if (startActivitySafe(intent, true)) {
                finish()
                return true
            }
        } catch (e: Throwable) {
            ErrorReporter.report(e)
        }
        return false
    }

    fun selectOption(checked: CompoundButton, unchecked: CompoundButton, hintText: TextView, amountField: EditText) {
        // Acts as a two-button radio group. The hint is shown only when it has text, and the
        // amount field is revealed, focused and given the keyboard.
        checked.isChecked = true
        unchecked.isChecked = false
        ErrorReporter.setVisibility(if (hintText.length() > 0) View.VISIBLE else View.GONE, hintText)
        ErrorReporter.setVisibility(View.VISIBLE, amountField)
        amountField.requestFocus()
        showSoftInput(amountField)
    }

    fun submitAmount(type2Button: CompoundButton, amountField: EditText) {
        hideSoftInput(amountField)

        // Option 1 requests the 3ds variant below, and -1 the plain one.
        val type = if (type2Button.isChecked) 1 else -1
        selectedOption = type

        var min = minAmount
        val max = maxAmount

        // With min == max, the amount is fixed to min and no input is parsed.
        if (min != max) {
            val input = amountField.text.toString()
            val cleaned = ErrorReporter.digitsOnly(input)
            val parsedAmount: Long

            // digitsOnly only decides whether anything numeric was typed. The value itself comes
            // from the BigDecimal parse below.
            if (cleaned.isEmpty()) {
                showAmountError(type, getString(StringIds.InputRefillAmount))
                return
            } else {
                // The field holds the amount in the currency (as the hint and the prefill show it, with
                // its decimal separator); the bounds and the request are in minor units.
                parsedAmount = try { java.math.BigDecimal(input.filter { it.isDigit() || it == '.' || it == ',' }.replace(',', '.')).movePointRight(2).toLong() } catch (e: Throwable) { 0 }
                // Examples: "150,50" gives 15050, and "1 000" gives 100000. Text with two
                // separators, such as "1.2.3", fails to parse and becomes 0, which lands in this
                // error.
                if (parsedAmount <= 0) {
                    showAmountError(type, getString(StringIds.InputRefillAmount))
                    return
                } else {
                    val sb = TextBuffers.amountBuffer
                    val currency = LocalizedApplication.scope
                    // The upper bound is checked only when min < max, and the rounding rule only
                    // when roundingLimit exceeds 100. For example, a limit of 500 rejects 300 even
                    // when min is 100.
                    if (parsedAmount < min) {
                        MainMenuItem.appendMoney(sb, min, currency, false, false)
                        val cStr = sb.toString()
                        showAmountError(type, getString(StringIds.BankCardMinAmountMsgFmt, cStr))
                        return
                    } else if (min + 1 <= max && max < parsedAmount) {
                        MainMenuItem.appendMoney(sb, max, currency, false, false)
                        val cStr = sb.toString()
                        showAmountError(type, getString(StringIds.BankCardMaxAmountMsgFmt, cStr))
                        return
                    } else {
                        val roundedCount = roundingLimit
                        if (roundedCount > 100 && parsedAmount < roundedCount) {
                            MainMenuItem.appendMoney(sb, roundedCount, currency, false, false)
                            val cStr = sb.toString()
                            showAmountError(type, getString(StringIds.BankCardNeedRoundMore100Fmt, cStr))
                            return
                        } else {
                            // min now carries the accepted amount into the request below.
                            min = parsedAmount
                        }
                    }
                }
            }
        }

        selectedAmount = min
        // Sends the amount, plus type=3ds for option 1. A fresh WebView shows a loading page while
        // BankCardCallback waits for the reply.
        WebViewBaseActivity.showOverlay = true
        setProgressVisibility(true)
        val request: ApiClient = BankCardCallback(this)
        val variant = if (type > 0) "3ds" else null
        val query = TelemetryCollector.queryBuilder
        query.setLength(0)
        query.append("amount=")
        query.append(min)
        if (variant != null && variant.isNotEmpty()) {
            TextBuilderHelper.appendEncodedUri(query, "&type=", variant)
        }
        request.send(0, "request_bank_card_url", query.toString())
        val wv = createWebView(null as Bundle?)
        wv?.loadDataWithBaseURL(null, TextBuffers.loadingPageHtml(this), null, "UTF-8", null)
    }

    // ---------- URL fetching ----------

    fun openCardUrl(url: String, skipOptions: Boolean) {
        // Unknown options start BrowserDetector behind a wait spinner. A known list that is
        // non-empty, or any list with skipOptions, is kept in pendingUrl and shown unless paused.
        // An empty list without skipOptions sets needsUpgrade instead. isLoadSuppressed replays
        // both pending states.
        val options = paymentOptions
        if (options == null) {
            waitingForOptions = true
            showProgressDefault(CommonStrings.PleaseWait)
            BrowserDetector(this, url).start()
        } else if (skipOptions || options.isNotEmpty()) {
            pendingUrl = url
            if (!paused) showPaymentOptions(options, url)
        } else {
            needsUpgrade = true
            if (!paused) showUpgradeMessage()
        }
    }

    fun requestCardUrl(requestId: String) {
        // Backs off between requests: the callback gets twice the current retryDelayMs. Once the
        // stored delay reaches 8000, the method is reported unavailable instead of requesting
        // again. requestPending stays set until run clears it.
        val delay = retryDelayMs
        if (delay >= 8000) {
            showUnavailable(null)
            return
        }
        requestPending = true
        val request: ApiClient = BankCardUrlCallback(this, delay shl 1)
        val query = TelemetryCollector.queryBuilder
        query.setLength(0)
        QueryParams.appendEncodedParam("id", requestId, query)
        request.send(2, "get_bank_card_url", query.toString())
    }

    // ---------- Proxy ----------

    fun loadProxiedUrl(url: String) {
        // Only URLs under fromUrl, before urlFinished, take the proxy path. Every other URL is
        // posted to TaskRunner 6 at the end.
        if (!urlFinished) {
            val pageUrl = fromUrl
            if (pageUrl != null && url.startsWith(pageUrl)) {
                var proxy: Proxy? = null
                val host = proxyHost
                val port = proxyPort
                if (!host.isNullOrEmpty() && port > 0) {
                    // Only hosts from the allowed list (when one is given) go through the proxy
                    var allowed = true
                    val hosts = proxyAllowedHosts
                    if (hosts != null && hosts.isNotEmpty()) {
                        allowed = false
                        val expectedLen = pageUrl.length - 8
                        for (h in hosts) {
                            if (h != null && h.length == expectedLen && pageUrl.endsWith(h)) {
                                allowed = true
                                break
                            }
                        }
                    }

                    if (allowed) {
                        try {
                            val type = if ("socks" == proxyType) Proxy.Type.SOCKS else Proxy.Type.HTTP
                            proxy = Proxy(type, InetSocketAddress(host, port))
                        } catch (e: Throwable) {
                            ErrorReporter.report(e)
                        }
                    }
                }

                // A loader already serving this page only gets the new target URL in token; if it
                // has stopped loading, its result is replayed at once. Otherwise any old loader is
                // cancelled, and a new one runs runServer on an IO coroutine tied to the
                // activity's lifecycle.
                val loader = proxyLoader
                if (loader != null && pageUrl == loader.finalUrl) {
                    loader.token = url
                    if (!loadingInProgress) {
                        onProxyLoaded(loader, loader.statusCode)
                    }
                } else if (!loadingInProgress) {
                    if (loader != null) loader.cancelled = true
                    loadingInProgress = true
                    val state = RequestState2(this, this, pageUrl, url, proxy)
                    proxyLoader = state
                    state.activity.lifecycleScope.launch(Dispatchers.IO) {
                        state.runServer(this@BankCardActivity)
                    }
                    // Dialogs are dismissed and a refresh is scheduled only while the screen is
                    // not paused.
                    if (!paused) {
                        dismissDialogs()
                        scheduleUpdate()
                    }
                }
                return
            }
        }
        MainThread.post2(TaskRunner(6, this, url))
    }

    fun onProxyLoaded(proxy: RequestState2, statusCode: Int) {
        // Results from a replaced loader are ignored. The WebView is blanked before BankCardLoader
        // is posted with the loader and its status. Without a WebView, the result is dropped and
        // loadingInProgress stays set.
        if (proxy == proxyLoader) {
            val wv = webView
            if (wv != null) {
                loadingInProgress = false
                wv.loadDataWithBaseURL(null, BLANK_HTML, null, "UTF-8", null)
                if (progressDeadline != 0L) {
                    dismissDialogs()
                    scheduleUpdate()
                }
                MainThread.post2(BankCardLoader(this, wv, proxy, statusCode))
            }
        }
    }

    fun onProxyFinished(proxy: RequestState2, loadComplete: Boolean) {
        // Results from a replaced loader are ignored. A complete load ends proxying through
        // urlFinished and hands the loader's token URL to openCardUrl for the app chooser. An
        // incomplete load only releases the loader.
        if (proxy == proxyLoader) {
            loadingInProgress = false
            proxyLoader = null
            if (progressDeadline != 0L) {
                dismissDialogs()
                scheduleUpdate()
            }

            if (loadComplete) {
                WebViewBaseActivity.showOverlay = false
                setProgressVisibility(false)
                urlFinished = true
                webView?.loadDataWithBaseURL(null, BLANK_HTML, null, "UTF-8", null)
                openCardUrl(proxy.token, false)
            }
        }
    }

    // ---------- Other overrides ----------

    override fun updateWindowFlags(flags: Int) {
        super.updateWindowFlags(flags)
        // The screen closes when the current account differs from itemId, or when
        // App.lastPauseTime has grown since the first value seen here.
        val account = AppState.buildInfoHolder().second
        if (account != null && account != itemId) {
            finish()
            return
        }
        val curTime = App.lastPauseTime
        val lastTime = lastVersion
        if (lastTime == Long.MIN_VALUE) {
            lastVersion = curTime
        } else if (curTime > lastTime) {
            finish()
        }
    }

    override fun onResumed() {
        // While a proxy load or option detection is running, resuming only brings back the wait
        // spinner.
        if (loadingInProgress || waitingForOptions) {
            showProgressDefault(CommonStrings.PleaseWait)
        } else {
            super.onResumed()
        }
    }

    override fun getSnackBarContainerId(): Int = 0

    override fun showNetworkSnackbar() {}

    override fun isBackHandlingEnabled(): Boolean = true

    override fun isDialogSuppressed(): Boolean {
        // While the range is still loading, the spinner is shown. With no amount chosen yet, the
        // refill dialog takes the place of other dialogs.
        if (pendingConfigLoad) {
            showProgressDefault(CommonStrings.PleaseWait)
            return true
        }
        if (selectedAmount == 0L) {
            showRefillDialog(selectedOption)
            return true
        }
        return false
    }

    override fun isLoadSuppressed(): Boolean {
        // Replays a step deferred while paused: the upgrade message first, then the chooser or
        // option detection for pendingUrl. A pending URL with an empty option list does not
        // suppress loading.
        if (needsUpgrade) {
            showUpgradeMessage()
            return true
        }
        val url = pendingUrl
        if (!url.isNullOrEmpty()) {
            val options = paymentOptions
            if (options == null || options.isNotEmpty()) {
                if (options == null) {
                    waitingForOptions = true
                    showProgressDefault(CommonStrings.PleaseWait)
                    BrowserDetector(this, url).start()
                } else {
                    showPaymentOptions(options, url)
                }
                return true
            }
        }
        return false
    }

    override fun onLoadError(errorCode: Int, url: String?) {
        // Local server proxy failure — fall back to opening the URL directly.
        if (url != null && url.startsWith("http://127.0.0.1")) {
            val directUrl = cardUrl
            if (!directUrl.isNullOrEmpty()) {
                setProgressVisibility(false)
                urlFinished = true
                loadingInProgress = false
                // Cancelling and dropping the loader turns its later callbacks into no-ops before
                // the direct URL opens.
                val loader = proxyLoader
                if (loader != null) {
                    loader.cancelled = true
                    proxyLoader = null
                }
                openCardUrl(directUrl, true)
                return
            }
        }

        // SSL-related and connection errors for proxied pages
        val baseUrl = fromUrl
        if (url != null && url.isNotEmpty()) {
            // A failed SSL handshake is passed on for any URL, since loadProxiedUrl filters by
            // fromUrl itself. Timeouts, connection and lookup failures are passed on only for
            // https URLs under fromUrl.
            when (errorCode) {
                WebViewClient.ERROR_FAILED_SSL_HANDSHAKE -> {
                    loadProxiedUrl(url)
                }
                WebViewClient.ERROR_TIMEOUT,
                WebViewClient.ERROR_CONNECT,
                WebViewClient.ERROR_HOST_LOOKUP -> {
                    if (url.startsWith("https://") && baseUrl != null && baseUrl.isNotEmpty() && url.startsWith(baseUrl)) {
                        loadProxiedUrl(url)
                    }
                }
            }
        }
    }

    override fun performBackAction() {
        val resources = resources
        // Back asks for confirmation instead of closing at once. Yes uses the same confirm
        // listener as the other closing dialogs.
        val params = DialogParamsPool.obtain(resources.getString(StringIds.ConfirmCloseBankCardQst))
        params.positiveText = resources.getString(CommonStrings.Yes)
        params.negativeText = resources.getString(CommonStrings.No)
        params.positiveListener = ConfirmDialogListener(this, 0)
        showDialog(params)
    }

    override fun getTrustedSignatures(): Array<ByteArray> {
        // Built once under the class lock and kept in the companion for all instances. onSslError
        // compares the bytes whole against certificate signatures.
        synchronized(BankCardActivity::class.java) {
            var sigs = knownCertSignatures
            if (sigs == null) {
                sigs = arrayOf(
                    byteArrayOf(
                        81, -79, -118, 33, -108, 88, 123, -76, -127, 47, 69, -69, 88, 107, -79,
                        -111, -71, -9, -13, -42, 107, -62, 100, 22, -47, 35, -114, 45, 54,
                        -51, 64, -15, -38, 93, 74, -82, 7, -43, -92, 38, 80, -73, -78, -87,
                        -98, 68, -43, -65, -60, 94, 14, -39, 38, 25, -102, 110, 16, 102,
                        -14, -102, 57, 65, 110, -88, 58, -121, 84, 50, 18, 96, -14, 8, -100,
                        -40, -102, -55, -126, -116, -15, 73, 109, -45, 2, 18, -126, 103, 3,
                        53, -48, -54, 112, 109, 41, 63, -51, -82, 54, -77, 65, 42, -26, -73,
                        94, 16, 9, 31, -58, -86, 108, -58, -123, 20, -95, 3, -52, 53, -108,
                        8, -78, -31, -107, -128, -113, 69, 47, 75, -40, -16, -49, 93, -102,
                        -13, 118, -37, -102, 25, 6, 28, -86, 60, -38, -98, 34, 8, -98, 90,
                        84, -86, 102, -92, 92, -52, -14, -108, -28, 69, 115, -15, -125, 16,
                        -127, 76, 63, -101, -112, -27, -99, 67, -16, -61, -58, -115, 113,
                        -103, -10, -118, -126, 4, -18, 43, -26, 2, -29, 29, 16, 117, 120, 16,
                        79, -72, -7, 55, 20, 121, 24, 113, 40, 49, -51, -7, 72, 71, -11, -110,
                        18, 64, 43, 96, -102, -78, 86, 19, 126, -29, 91, 17, 42, -20, -126,
                        73, 90, 28, 29, -48, -29, -81, 3, -7, -80, -50, 69, -112, 77, -85,
                        105, -87, -80, 75, -81, -29, 65, 120, 79, -60, 65, 108, 50, 72, -113,
                        48, 119, 82, 28, -32, 23, 86
                    )
                )
                knownCertSignatures = sigs
            }
            return sigs
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Marking the URL finished and cancelling the loader keeps later proxy callbacks from
        // acting on the destroyed screen.
        urlFinished = true
        loadingInProgress = false
        val loader = proxyLoader
        if (loader != null) {
            loader.cancelled = true
            proxyLoader = null
        }
    }

    // ---------- Lifecycle / state ----------

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Nothing is set up when the base class did not set a content view.
        if (!contentViewSet) return

        val intent = intent
        val resolvedMin: Long
        val resolvedMax: Long

        val intentMin = intent.getLongExtra("min_amount", 0)
        val intentMax = intent.getLongExtra("max_amount", 0)
        val savedMin = savedInstanceState?.getLong("min_amount_bc", 0) ?: 0
        val savedMax = savedInstanceState?.getLong("max_amount_bc", 0) ?: 0

        val intentValid = isValidRange(intentMin, intentMax)
        val savedValid = isValidRange(savedMin, savedMax)

        // Range precedence: a valid intent range, then a valid saved range, then ten and a
        // thousand times the first configured step, then 100..10000000. For example, a first step
        // of 50 gives 500..50000.
        if (intentValid) {
            resolvedMin = intentMin
            resolvedMax = intentMax
        } else if (savedValid) {
            resolvedMin = savedMin
            resolvedMax = savedMax
        } else {
            val config = ErrorReporter.amountRange
            var configMin: Long = 0
            if (config != null) {
                configMin = config.steps.get(0, 0L)
            }

            if (configMin > 0) {
                resolvedMin = configMin * 10
                resolvedMax = configMin * 1000
            } else {
                resolvedMin = 100
                resolvedMax = 10000000
            }
        }

        minAmount = resolvedMin
        maxAmount = resolvedMax
        // Negative rounding values are treated as 0, which disables the rounding check in
        // submitAmount.
        roundingLimit = App.bankRoundAmount.coerceAtLeast(0)

        // Only a fallback range triggers the config load. While pendingConfigLoad is set,
        // isDialogSuppressed shows progress instead of the refill dialog.
        if (!intentValid && !savedValid) {
            pendingConfigLoad = true
            BankCardLoadCallback(this).load(LocalizedApplication.scope)

        }

        setTitleRes(StringIds.PayViaCardTitle)

        if (savedInstanceState != null) {
            val restoredAmount = savedInstanceState.getLong("amount_bc", 0)
            // A saved amount passes when min > max and it is at least min, or when min == max and
            // it equals that value, or otherwise when it is below max. Only then are the option,
            // URLs, proxy settings and WebView state brought back.
            if ((resolvedMax + 1 <= resolvedMin && resolvedMin <= restoredAmount) ||
                (if (resolvedMax == resolvedMin) restoredAmount == resolvedMin else restoredAmount < resolvedMax)
            ) {
                selectedAmount = restoredAmount
                val savedOption = savedInstanceState.getInt("item", 0)
                if (savedOption != 0) {
                    selectedOption = savedOption
                    // A positive saved option also marks urlFinished, so loadProxiedUrl no longer
                    // proxies after restore.
                    urlFinished = savedOption > 0
                }
                cardUrl = savedInstanceState.getString("url", null)
                cardRequestId = savedInstanceState.getString("tag", null)
                proxyHost = savedInstanceState.getString("proxy_host", null)
                proxyPort = savedInstanceState.getInt("proxy_port", 0)
                proxyType = savedInstanceState.getString("proxy_type", null)
                proxyAllowedHosts = savedInstanceState.getStringArray("proxy_allowed")
                fromUrl = savedInstanceState.getString("from", null)

                // Any overlay error text from the base class is hidden before the WebView state is
                // restored.
                val errorText = overlayText
                if (errorText != null) {
                    errorText.visibility = View.GONE
                    overlayText = null
                }

                createWebView(savedInstanceState)
            }
        }

        // A fresh start takes the current account id. A recreation keeps the saved id, so an
        // account change in between closes the screen.
        itemId = if (savedInstanceState == null)
            AppState.buildInfoHolder().second
        else
            savedInstanceState.getString("item_id", null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("item_id", itemId)

        val bcMin = minAmount
        val bcMax = maxAmount
        val wv = webView

        // The amount and WebView state are stored only with a live WebView and an amount that
        // passes the check below. The other keys are always written and match those read in
        // onPostCreate.
        if (wv != null) {
            val currentAmount = selectedAmount
            val isValid =
                (bcMin != bcMax && bcMax + 100 <= bcMin && bcMin <= currentAmount) ||
                (bcMin == bcMax && currentAmount == bcMin) ||
                (bcMax != bcMin && currentAmount < bcMax)
            if (isValid) {
                outState.putLong("amount_bc", currentAmount)
                wv.saveState(outState)
            }
        }

        outState.putInt("item", selectedOption)
        outState.putLong("min_amount_bc", bcMin)
        outState.putLong("max_amount_bc", bcMax)
        outState.putString("tag", cardRequestId)
        outState.putString("from", fromUrl)
        outState.putString("url", cardUrl)
        outState.putString("proxy_host", proxyHost)
        outState.putInt("proxy_port", proxyPort)
        outState.putString("proxy_type", proxyType)
        outState.putStringArray("proxy_allowed", proxyAllowedHosts)
    }

    override fun run() {
        // Retry entry point: clears requestPending, then asks again for the card URL unless the
        // screen is paused or the request id was cleared.
        requestPending = false
        if (!paused) {
            val id = cardRequestId
            if (!id.isNullOrEmpty()) {
                requestCardUrl(id)
            }
        }
    }

    // ---------- Companion / static ----------

    companion object {

        /**
         * Limits the reflective scans for the certificate field while none has been found.
         */
        private const val CERT_FIELD_MAX_ATTEMPTS = 5

        /**
         * Blank page used to clear the WebView whenever a card page should not remain visible.
         */
        private const val BLANK_HTML = "<html><body style=\"background-color: #FCFCFD;\"></body></html>"

        /**
         * Filled lazily by getTrustedSignatures and shared by all instances.
         */
        @JvmField
        var knownCertSignatures: Array<ByteArray>? = null

        @JvmField
        val EMPTY_OPTIONS = arrayOfNulls<DrawableItem>(0)

        /**
         * Header names and separators as bytes for working with raw HTTP text, with the length
         * header in upper, lower and mixed case.
         */
        @JvmField
        val CONTENT_LENGTH_UPPER_BUF = "CONTENT-LENGTH:".toByteArray()
        @JvmField
        val CONTENT_LENGTH_LOWER_BUF = "content-length:".toByteArray()
        @JvmField
        val CONTENT_LENGTH_UPPER_SIZE = CONTENT_LENGTH_UPPER_BUF.size
        @JvmField
        val CONTENT_LENGTH_MIXED = "Content-Length:".toByteArray()
        @JvmField
        val CONNECTION_CLOSED_BUF = "Connection: closed\n\n".toByteArray()
        @JvmField
        val SEPARATOR_SHORT = ": ".toByteArray()
        @JvmField
        val SEPARATOR_LONG = ", ".toByteArray()

        /**
         * Both bounds must be positive, with min ≤ max. So (100, 100) is valid, while (0, 5) and
         * (500, 100) are not.
         */
        @JvmStatic
        fun isValidRange(min: Long, max: Long): Boolean {
            return min > 0 && max > 0 && min <= max
        }
    }
}
