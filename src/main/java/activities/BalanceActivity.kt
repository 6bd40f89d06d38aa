/*
 * Shows the driver's balance and tariff and, when the account flags allow it, lets the driver
 * withdraw by bank card, phone or SBP, or cancel a pending withdrawal. onCreate checks the account
 * flags and sets the layout. onPostCreate binds the views into a PaddingAdjuster holder, hides or
 * wires the withdrawal rows and calls bindBalanceViews, which requests fresh limits once the old
 * ones expire. applyBalanceInfo takes a PaymentLimits result, stores its amounts and messages in
 * fields, and redraws the header and the three method rows from them. On the card path,
 * validateCardInput leads to showConfirmNumberDialog or sendWithdrawRequest, and
 * handleCardSaveChoice stores or forgets the card before sending. onResumed uses the pending flags
 * to restore progress dialogs and to send a cancel request only once.
 */
package activities

import app.callback.TaskRunner
import activities.sbp.SbpActivity
import app.tasks.CoroutineTask
import app.tasks.PrefsBundleSync
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.lifecycle.coroutineScope
import app.App
import app.AppState
import app.ui.ActionLambda
import app.ui.AmountCheckListener
import app.ui.BalanceClickListener
import app.ui.BalanceConfirmListener
import app.ui.BalanceDialogClickListener
import app.ui.BalanceResponseHandler
import app.ui.BalanceSubmitTask
import app.ui.CancelDialogListener
import app.ui.BalanceCallback
import app.ui.ButtonClickTask
import app.ui.CheckedRowListener2
import app.ui.DialogClickListener
import app.ui.DialogClickListener2
import app.ui.CheckBoxFocusListener
import app.ui.CheckBoxToggleListener
import app.ui.CheckedRowListener
import app.ui.DialogButtonListener
import app.ui.FocusChangeHandler
import app.ui.InputTextWatcher
import app.ui.ModeClickListener
import app.ui.OperatorClickListener
import app.ui.PaddingAdjuster
import app.ui.PaymentType
import app.ui.PhoneRequestHandler
import app.ui.PhoneWatcher
import app.ui.SaveOnClickListener
import app.ui.TaggedInvoker
import app.ui.TextBuffers
import app.ui.ViewClickListener
import app.ui.WithdrawLayoutBinder
import app.ui.WithdrawResultHandler
import kotlin.jvm.internal.Ref.ObjectRef as ValueHolder
import app.util2.AppHelpers
import app.util2.ErrorReporter
import app.util2.InputTypeToggler
import app.util2.MainThread
import app.util2.TextState
import app.util2.MainMenuItem
import app.util2.TextTools
import app.util2.TypefaceHelper
import app.sound.DialogParamsPool
import app.sound.Notice
import app.res.ids.ViewIds as ScrollIds
import app.res.ids.StringRes as StringIds
import java.util.Arrays
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch
import service.DriverService
import app.connection.ResourceLookup
import app.res.ids.DimenIds
import app.res.ids.DrawableResources
import app.res.ids.LayoutRes as Layouts
import app.res.ids.PluralRes as Plurals
import app.res.ids.StringRes
import app.res.ids.ViewIds
import util.PhoneEditTextExt
import util.XScrollView2
import app.assetcache.Tag

import app.model2.Currency
import app.model2.PaymentLimits
import app.model2.PhoneNumber
import app.LocalizedApplication
import coroutines.CoroutineLauncher

class BalanceActivity : BaseDriverActivity(), View.OnClickListener {
    /**
     * Lower withdrawal bound, in minor units, taken from PaymentLimits.minAmount and clamped at
     * zero. It is the minimum shown in the card dialog and sent to SbpActivity, and together with
     * balance it decides whether the card dialog shows an amount field.
     */
    @JvmField
    var withdrawFMin: Long = 0
    /**
     * Bank card limits from the last PaymentLimits. They are passed unchanged to BankCardActivity
     * as "min_amount" and "max_amount" and are never compared here.
     */
    @JvmField
    var withdrawBankMin: Long = 0
    @JvmField
    var withdrawBankMax: Long = 0
    /**
     * Set by requestPhones and cleared by cancelPhoneRequest. While it is true, onResumed reopens
     * a progress dialog instead of leaving the screen idle.
     */
    @JvmField
    var phoneRequestPending: Boolean = false
    /**
     * While cancelPending is true, onResumed shows a cancelling progress dialog. The first time,
     * it also sends "withdraw_balance_cancel", guarded by cancelReported.
     */
    @JvmField
    var cancelPending: Boolean = false
    @JvmField
    var cancelReported: Boolean = false
    /**
     * Cached copy of the card number stored under the "wbsc" preference. null means the preference
     * has not been read yet. An empty string means it was read and nothing was stored, so
     * showWithdrawToBankCardDialog does not read it again.
     */
    @JvmField
    var savedCardNumber: String? = null
    /**
     * Tells applyBalanceInfo whether stored card data may still exist. When the response has bit 8
     * set and this is true, both card preferences are removed once, and the flag drops to false
     * until a card is saved again or SbpActivity is started.
     */
    @JvmField
    var cardSaved: Boolean = true
    /**
     * Server texts shown under the card dialog, the phone dialog and in SbpActivity. Each is
     * replaced on every applyBalanceInfo call.
     */
    @JvmField
    var comment: String? = null
    @JvmField
    var phoneComment: String? = null
    @JvmField
    var sbpComment: String? = null
    /**
     * Texts explaining why a method is disabled. A non-empty value marks the matching row as
     * selected in applyBalanceInfo, and a tap on a selected row shows this text, falling back to a
     * default string when it is null.
     */
    @JvmField
    var bankCardDisabledMsg: String? = null
    @JvmField
    var phoneDisabledMsg: String? = null
    @JvmField
    var sbpDisabledMsg: String? = null
    /**
     * Text for the header help dialog. explainMsg wins when it is non-empty; otherwise
     * explainAmount, which is the PaymentLimits subtitle, is formatted into a generic explanation.
     */
    @JvmField
    var explainMsg: String? = null
    @JvmField
    var explainAmount: String? = null
    /**
     * Once true, bindBalanceViews no longer calls requestBalance by itself. refreshAndRetry calls
     * requestBalance even when this is true.
     */
    @JvmField
    var balanceRequested: Boolean = false
    /**
     * Holds every view found in onPostCreate. It stays null if onCreate finished early and is
     * cleared in onDestroy, which is why callers reach it through ?. or an early return.
     */
    @JvmField
    var views: PaddingAdjuster? = null
    /**
     * Identifies the order this screen was opened for. updateWindowFlags finishes the activity
     * once AppState reports a different non-null item.
     */
    @JvmField
    var selectedItem: String? = null
    /**
     * Android version name for bankCardMinSdk, stored only when it is non-empty and the minimum
     * SDK is at most 36. The unavailable-card dialog uses it in its message.
     */
    @JvmField
    var unsupportedVersion: String? = null
    /**
     * Phone list for the phone dialog. When it is non-null, tapping the phone row opens the dialog
     * without a new "my_phones" request.
     */
    @JvmField
    var phones: Array<PhoneNumber?>? = null
    @JvmField
    var phoneRequested: Boolean = false
    @JvmField
    var transferIdKnown: Boolean = false
    /**
     * True only for accounts that can withdraw. When it is false, header texts get a trailing
     * newline (see setBalanceText). Example: with plainText false, "Balance" becomes "Balance\n".
     */
    @JvmField
    var plainText: Boolean = false
    /**
     * accountFlags copies App.premiumFlags and userFlags copies App.userFlags, both in onCreate.
     * All later bit tests read these copies, not App.
     */
    @JvmField
    var accountFlags: Int = 0
    @JvmField
    var userFlags: Int = 0
    @JvmField
    var refreshPending: Boolean = false
    /**
     * Time on the SystemClock.elapsedRealtime scale after which bindBalanceViews asks for new
     * limits. applyBalanceInfo sets it to now plus 15000 ms, so a response at 100000 ms stays
     * fresh until 115000 ms. Long.MAX_VALUE means it never expires, and 0 forces a refresh on the
     * next bind.
     */
    @JvmField
    var balanceExpiry: Long = 0
    /**
     * Stays 0 unless the device SDK is below App.bankCardMinSdk in onPostCreate. A zero value lets
     * onClick always open BankCardActivity, because every SDK_INT is at least 0.
     */
    @JvmField
    var bankCardMinSdk: Int = 0
    /**
     * -1 means no limits have been received yet, and it makes bindBalanceViews request them.
     * Otherwise it holds the clamped maximum withdrawable amount in minor units.
     */
    @JvmField
    var balance: Long = -1
    /**
     * Dialog and content text scale: the smaller of the max_text_size_balance dimension and the
     * app font scale. It is set in onPostCreate and passed to WithdrawLayoutBinder and
     * TypefaceHelper.scaleDialog.
     */
    @JvmField
    var textSize: Float = 1.0f
    /**
     * Lazily created span that setBalanceText casts to AbsoluteSizeSpan and applies to the note
     * line. SYNCHRONIZED mode builds it once even if two threads ask for it first.
     */
    @JvmField
    val sizeSpanLazy: Any = lazy(LazyThreadSafetyMode.SYNCHRONIZED, TaggedInvoker(this, 0) as () -> Any?)

    /**
     * Requires bit 2 or bit 4 of App.premiumFlags; otherwise the activity closes before any layout
     * is set. Example: flags 0x80 give (0x80 and 6) == 0, so it finishes, while flags 4 go on.
     * setContentViewSafe is what later lets onPostCreate see contentViewSet.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        val premium = App.premiumFlags
        if ((premium and 6) == 0) {
            finish()
            return
        }
        accountFlags = premium
        userFlags = App.userFlags.toInt()
        setContentViewSafe(Layouts.balance)
    }

    /**
     * Drops the view holder and the cached server texts after the base class has torn down.
     */
    public override fun onDestroy() {
        super.onDestroy()
        views = null
        comment = null
        phoneComment = null
        bankCardDisabledMsg = null
        phoneDisabledMsg = null
        explainMsg = null
        explainAmount = null
    }

    /**
     * Builds the view holder, decides which withdrawal rows exist and wires click handling.
     * bindBalanceViews is called before this.views is assigned, so applyBalanceInfo still returns
     * early if it runs during that call, while bindBalanceViews itself works with the holder
     * passed to it.
     */
    public override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // contentViewSet is false when onCreate finished early, so no views exist to bind.
        if (!contentViewSet) return

        val res = this.resources

        var dimension: Float
        // A missing or unreadable dimension is reported, and the scale falls back to 1.0 so the
        // screen still lays out.
        try {
            dimension = res.getDimension(DimenIds.max_text_size_balance)
        } catch (e: Throwable) {
            ErrorReporter.report(e)
            dimension = 1.0f
        }
        textSize = min(dimension, (LocalizedApplication.fontScale as SnapshotMutableFloatStateImpl).floatValue)

        val contentView = findViewById<ViewGroup>(ViewIds.Container)
        val views = PaddingAdjuster()
        val binder = WithdrawLayoutBinder()
        binder.bindViews(textSize, contentView)
        val scroll = binder.scrollView
        views.scroll = scroll
        views.balance = binder.balance
        views.tariff = binder.tariff
        val bankCard = binder.bankCard
        val bankCardComment = binder.bankCardComment
        val bankCardDivider = binder.bankCardDivider
        val terminals = binder.terminals
        views.terminals = terminals
        val terminalsDivider = binder.terminalsDivider
        views.terminalsDivider = terminalsDivider
        val withdrawHeader = binder.withdrawHeader
        views.withdrawHeader = withdrawHeader
        val withdrawToBankCard = binder.withdrawToBankCard
        views.withdrawToBankCard = withdrawToBankCard
        views.withdrawToBankCardTitle = binder.withdrawToBankCardTitle
        val withdrawToBankCardDivider = binder.withdrawToBankCardDivider
        views.withdrawToBankCardDivider = withdrawToBankCardDivider
        val withdrawToPhone = binder.withdrawToPhone
        views.withdrawToPhone = withdrawToPhone
        views.withdrawToPhoneTitle = binder.withdrawToPhoneTitle
        val withdrawToPhoneDivider = binder.withdrawToPhoneDivider
        views.withdrawToPhoneDivider = withdrawToPhoneDivider
        val withdrawToSbp = binder.withdrawToSBP
        views.withdrawToSBP = withdrawToSbp
        views.withdrawToSBPTitle = binder.withdrawToSBPTitle
        val withdrawToSbpDivider = binder.withdrawToSBPDivider
        views.withdrawToSBPDivider = withdrawToSbpDivider
        views.withdrawCancelContainer = binder.withdrawCancelContainer
        val withdrawCancel = binder.withdrawCancel
        views.withdrawCancel = withdrawCancel
        val progressPanel = binder.progressPanel
        views.progressPanel = progressPanel
        views.progressText = binder.progressText
        val history = binder.history
        val bottomShadow = binder.bottomShadow
        val buyShifts = binder.buyShifts
        views.bottomButtons = binder.bottomButtons

        // The scroll view shows the bottom shadow as its indicator only in the light theme.
        if (!isDarkTheme) {
            scroll.setIndicator(bottomShadow)
        }
        val premium = accountFlags
        val canWithdraw = (premium and 2) != 0

        // Bit 4 turns on the withdrawal section. The title depends on bit 2 first and then on bit
        // 0x80. The three divider lines start INVISIBLE so they keep their space until
        // applyBalanceInfo sets each one to VISIBLE or GONE.
        if ((premium and 4) != 0) {

            setTitleRes(if (canWithdraw) StringRes.MyBalance else if ((premium and 0x80) == 0) StringRes.WithdrawBonusTitle
            else StringRes.WithdrawBalanceTitle)

            withdrawHeader.setOnClickListener(this)
            withdrawToBankCard.setOnClickListener(this)
            withdrawToPhone.setOnClickListener(this)
            withdrawToSbp.setOnClickListener(this)
            withdrawCancel.setOnClickListener(this)
            ErrorReporter.setViewVisibility(View.INVISIBLE, withdrawToBankCardDivider)
            ErrorReporter.setViewVisibility(View.INVISIBLE, withdrawToPhoneDivider)
            ErrorReporter.setViewVisibility(View.INVISIBLE, withdrawToSbpDivider)
            // Starts CoroutineTask on the lifecycle coroutine scope with the new holder, so the
            // work is cancelled when the activity is destroyed.
            lifecycle.coroutineScope.launch(block = CoroutineTask(this, views, null, 1))

        } else {
            setTitleRes(StringRes.RefillBalanceTitle)

            balanceExpiry = Long.MAX_VALUE
            balance = 0

            ErrorReporter.setViewVisibility(View.GONE, withdrawHeader)
            ErrorReporter.setViewVisibility(View.GONE, withdrawToBankCard)
            ErrorReporter.setViewVisibility(View.GONE, withdrawToPhone)
            ErrorReporter.setViewVisibility(View.GONE, withdrawToSbp)
            ErrorReporter.setViewVisibility(View.GONE, withdrawCancel)
            ErrorReporter.setViewVisibility(View.GONE, withdrawToBankCardDivider)
            ErrorReporter.setViewVisibility(View.GONE, withdrawToPhoneDivider)
            ErrorReporter.setViewVisibility(View.GONE, withdrawToSbpDivider)
            ErrorReporter.setViewVisibility(View.GONE, progressPanel)
        }

        // Accounts with bit 2 get the bank card row. If the device SDK is below
        // App.bankCardMinSdk, the row is disabled, its comment explains why, and bankCardMinSdk is
        // recorded so onClick shows an explanation instead of opening BankCardActivity.
        if (canWithdraw) {
            plainText = true

            bankCard.setOnClickListener(this)

            val visible = updateBankCardVisibility(views)
            val minSdkVersion = App.bankCardMinSdk

            if (Build.VERSION.SDK_INT < minSdkVersion) {
                // When the terminals row is visible, the card and its divider are taken out and
                // both inserted at the index terminals had before the removals. The card is added
                // last at that index, so it lands directly above its divider.
                if (visible) {
                    val parent = bankCard.parent as ViewGroup
                    val index = parent.indexOfChild(terminals)
                    parent.removeView(bankCard)
                    parent.removeView(bankCardDivider)
                    parent.addView(bankCardDivider, index)
                    parent.addView(bankCard, index)
                }
                bankCard.isEnabled = false

                val unsupportedVersion = ErrorReporter.androidVersionName(minSdkVersion)

                // The formatted message needs a non-empty version name and a minimum SDK of at
                // most 36; otherwise a generic unavailable text is used.
                if (minSdkVersion <= 36 && unsupportedVersion != null && unsupportedVersion.length != 0) {
                    bankCardComment.text = getString(StringRes.BankCardUnavailableFmt, unsupportedVersion)
                    this.unsupportedVersion = unsupportedVersion
                } else {
                    bankCardComment.setText(StringRes.BankCardUnavailable)
                }

                bankCardMinSdk = minSdkVersion
            }
        } else {
            ErrorReporter.setViewVisibility(View.GONE, bankCard)
            ErrorReporter.setViewVisibility(View.GONE, bankCardDivider)
            ErrorReporter.setViewVisibility(View.GONE, terminals)
            ErrorReporter.setViewVisibility(View.GONE, terminalsDivider)

            val sb = TextBuffers.buffer
            sb.setLength(0)
            withdrawHeader.text = sb.append(withdrawHeader.text).append('\n').toString()
        }

        history.setOnClickListener(this)
        buyShifts.setOnClickListener(this)

        // null hides the buy-shifts button. An empty string shows the built-in BuyShifts text,
        // with the shared tag instance guarding against setting it again. Any other text is set as
        // the button label.
        val buyShiftsText = App.buyShiftsText
        if (buyShiftsText == null) {
            ErrorReporter.setViewVisibility(View.GONE, buyShifts)
        } else {
            ErrorReporter.setViewVisibility(View.VISIBLE, buyShifts)
            if (buyShiftsText.length == 0) {
                if (buyShifts.tag !== buyShiftsTag) {
                    buyShifts.setText(buyShiftsTag!!)
                    buyShifts.tag = buyShiftsTag
                }
            } else {
                ErrorReporter.setButtonText(buyShifts, buyShiftsText, true)
            }
        }

        bindBalanceViews(views)
        this.views = views

        // A saved instance state wins over the current order, so a recreated activity keeps the
        // order it was opened for.
        selectedItem = savedInstanceState?.getString("item", null) ?: AppState.currentOrder().second
    }

    /**
     * Keeps selectedItem across recreation under the "item" key that onPostCreate reads back.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("item", selectedItem)
    }

    /**
     * Passes the window insets on to the holder, which adjusts its own views. Before onPostCreate,
     * or after onDestroy, only the base class applies them.
     */
    override fun applyPaddings(extra: Int, top: Int, left: Int, bottom: Int, right: Int) {
        super.applyPaddings(extra, top, left, bottom, right)
        views?.setMargins(extra, top, left, bottom, right)
    }

    /**
     * Reapplies the progress text in the new window mode. This is done only when the holder and
     * its progressText exist.
     */
    public override fun onWindowModeChanged(compact: Boolean) {
        views?.let {
            val progressText = it.progressText
            progressText?.let { text -> setProgressText(this, text, null, compact) }
        }
    }

    /**
     * Shows the terminals row and its divider only when App.accountState is above 1 and userFlags
     * bit 2 is clear. The click listener is attached only once, however often this runs. The
     * returned visibility tells onPostCreate whether the card row must be moved above terminals.
     */
    fun updateBankCardVisibility(views: PaddingAdjuster): Boolean {
        if (App.accountState > 1L && (userFlags and 2) == 0) {
            val terminals = views.terminals
            if (!terminals.hasOnClickListeners()) {
                terminals.setOnClickListener(this)
            }
            ErrorReporter.setViewVisibility(View.VISIBLE, terminals)
            ErrorReporter.setViewVisibility(View.VISIBLE, views.terminalsDivider)
            return true
        }

        ErrorReporter.setViewVisibility(View.GONE, views.terminals)
        ErrorReporter.setViewVisibility(View.GONE, views.terminalsDivider)
        return false
    }

    override fun getSnackBarContainerId(): Int = ViewIds.SnackBarContainer

    /**
     * Redraws the balance line and the tariff line. Each view's tag holds the value it last
     * showed, so the text is rebuilt only on change. It then requests limits when none are in
     * flight and they are missing or expired.
     */
    fun bindBalanceViews(views: PaddingAdjuster) {
        val flags = accountFlags
        val balanceText = views.balance
        if (App.accountState > 0L) {
            val current = App.balance
            val tag = balanceText.tag
            // The tag is a boxed Long of the shown balance. A missing tag or a different amount
            // rebuilds the "balance: amount" text.
            if (tag !is Long || current != tag) {
                val sb = TextBuffers.buffer
                sb.setLength(0)
                MainMenuItem.appendMoney(sb, current, null, false, false)
                balanceText.text = getString(StringRes.BalanceClnSpanceFmt, sb.toString())
                balanceText.tag = current
            }
            ErrorReporter.setViewVisibility(View.VISIBLE, balanceText)
        } else {
            ErrorReporter.setViewVisibility(View.GONE, balanceText)
        }

        val itemsCount = App.tariff
        val workDesc = views.tariff

        // The tariff line appears only when App.tariff is positive and account bit 2 is set. The
        // Int tag skips reformatting when the count is unchanged.
        if (itemsCount > 0) {
            if ((flags and 2) != 0) {
                ErrorReporter.setViewVisibility(View.VISIBLE, workDesc)
                val oldLabel = workDesc.tag as? Int
                if (oldLabel == null || oldLabel != itemsCount) {
                    workDesc.text = getString(StringRes.TariffFmt, itemsCount)
                    workDesc.tag = itemsCount
                }
            } else {
                ErrorReporter.setViewVisibility(View.GONE, workDesc)
            }
        } else {
            ErrorReporter.setViewVisibility(View.GONE, workDesc)
        }

        // Example: right after onPostCreate in the withdrawal branch, balance is -1, so the first
        // bind requests limits. After a response, the next request happens only after
        // balanceExpiry has passed.
        if (!balanceRequested && (SystemClock.elapsedRealtime() >= balanceExpiry || balance < 0)) {
            requestBalance()
        }
    }

    /**
     * Applies a limits response. It always stores the amounts, texts and a 15-second expiry. If
     * views exist, it shows only the methods the response flags allow, then picks one of three
     * header states: all methods unavailable, a server message with the cancel option, or a
     * formatted amount line. The last state is cached in a TextState tag so repeated identical
     * responses change nothing.
     */
    fun applyBalanceInfo(balanceInfo: PaymentLimits) {
        balanceExpiry = SystemClock.elapsedRealtime() + 15000L

        explainMsg = balanceInfo.balanceExplain
        explainAmount = balanceInfo.subtitle
        comment = balanceInfo.commentBankCard
        phoneComment = balanceInfo.commentPhone
        sbpComment = balanceInfo.commentSbp

        // Negative minimum or maximum amounts are clamped to zero. The bank limits are stored as
        // received.
        withdrawFMin = max(0L, balanceInfo.minAmount)
        val balance = max(0L, balanceInfo.maxAmount)
        this.balance = balance
        withdrawBankMin = balanceInfo.bankMinAmount
        withdrawBankMax = balanceInfo.bankMaxAmount

        // Without a view holder, only the fields are updated. The next bind reads them.
        val views = this.views ?: return

        val cancelContainer = views.withdrawCancelContainer
        val sbpDivider = views.withdrawToSBPDivider
        val withdrawToSbp = views.withdrawToSBP
        val phoneDivider = views.withdrawToPhoneDivider
        val withdrawToPhone = views.withdrawToPhone
        val bankCardDivider = views.withdrawToBankCardDivider
        val withdrawToBankCard = views.withdrawToBankCard

        // Response bit 1 shows the bank card row, bit 2 the phone row and bit 0x10 the SBP row. A
        // clear bit sets both the row and its divider to GONE.
        val flags = balanceInfo.flags
        val phoneHidden = (flags and 2) == 0
        val showPhone = if (phoneHidden) View.GONE else View.VISIBLE
        val bankCardHidden = (flags and 1) == 0
        val showBankCard = if (bankCardHidden) View.GONE else View.VISIBLE
        val sbpHidden = (flags and 0x10) == 0
        val showSbp = if (sbpHidden) View.GONE else View.VISIBLE

        // Response bit 8 wipes both stored card preferences and the cached number. cardSaved keeps
        // this from repeating on every response until a card is saved again.
        if ((flags and 8) != 0 && cardSaved) {
            val prefsHolder = PrefsBundleSync.prefsHolder
            prefsHolder.removeDirect(this, "wbsc")
            prefsHolder.removeDirect(this, "wbss")
            savedCardNumber = null
            cardSaved = false
        }

        ErrorReporter.setViewVisibility(View.GONE, views.progressPanel)
        val header = views.withdrawHeader
        ErrorReporter.setViewVisibility(View.VISIBLE, header)
        ErrorReporter.setViewVisibility(showBankCard, withdrawToBankCard)
        ErrorReporter.setViewVisibility(showBankCard, bankCardDivider)
        ErrorReporter.setViewVisibility(showPhone, withdrawToPhone)
        ErrorReporter.setViewVisibility(showPhone, phoneDivider)
        ErrorReporter.setViewVisibility(showSbp, withdrawToSbp)
        ErrorReporter.setViewVisibility(showSbp, sbpDivider)

        // With no method allowed, the header shows one of two fixed texts, chosen by bit 4, and
        // becomes a plain non-clickable label. The tag identity check skips the reset when that
        // text is already shown, and the early return leaves the cancel container as it was.
        if (phoneHidden && bankCardHidden && sbpHidden) {
            val unavailableTag = if ((flags and 4) == 0) withdrawUnavailableTag else withdrawUnavailableOldTag
            if (header.tag !== unavailableTag) {
                if (header.maxLines <= 1) {
                    header.setSingleLine(false)
                    header.maxLines = Int.MAX_VALUE
                }
                header.setText(unavailableTag!!)
                header.tag = unavailableTag
                header.isClickable = false
                header.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            return
        }

        // A non-empty server message replaces the header, hides all three methods and shows the
        // cancel container instead. The null tag makes the next amount render run in full.
        val errorText = balanceInfo.message
        if (errorText != null && errorText.length != 0) {
            if (!errorText.contentEquals(header.text)) {
                if (header.maxLines <= 1) {
                    header.setSingleLine(false)
                    header.maxLines = Int.MAX_VALUE
                }

                if (plainText) {
                    header.text = errorText
                } else {
                    val sb = TextBuffers.buffer
                    sb.setLength(0)
                    header.text = sb.append(errorText).append('\n').toString()
                }

                header.tag = null
                header.isClickable = false
                header.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            ErrorReporter.setViewVisibility(View.GONE, withdrawToBankCard)
            ErrorReporter.setViewVisibility(View.GONE, bankCardDivider)
            ErrorReporter.setViewVisibility(View.GONE, withdrawToPhone)
            ErrorReporter.setViewVisibility(View.GONE, phoneDivider)
            ErrorReporter.setViewVisibility(View.GONE, withdrawToSbp)
            ErrorReporter.setViewVisibility(View.GONE, sbpDivider)
            ErrorReporter.setViewVisibility(View.VISIBLE, cancelContainer)
            // Cancel is possible only while some balance remains. Example: maxAmount 0 gives
            // balance 0, so the button is disabled.
            views.withdrawCancel.isEnabled = balance > 0L
            return
        }

        // The subtitle, if non-empty, becomes a smaller second line under the header (hasNote).
        val autoWithdraw = balanceInfo.subtitle
        val isPlainWithdraw = autoWithdraw == null || autoWithdraw.length == 0
        val hasNote = !isPlainWithdraw

        val bankDisabled = balanceInfo.disableBankCard
        bankCardDisabledMsg = bankDisabled

        val phoneDisabled = balanceInfo.disablePhone
        phoneDisabledMsg = phoneDisabled

        val sbpDisabled = balanceInfo.disableSbp
        sbpDisabledMsg = sbpDisabled

        // A server name replaces the default row title. The tag then holds that name, so the
        // default string is restored only when a custom title was set before and the name is now
        // missing.
        val bankCard = views.withdrawToBankCardTitle
        val newLabel = balanceInfo.nameBankCard
        if (newLabel != null && newLabel.length != 0) {
            if (!newLabel.contentEquals(bankCard.text)) {
                bankCard.text = newLabel
                bankCard.tag = newLabel
            }
        } else if (bankCard.tag != null) {
            bankCard.setText(StringRes.WithdrawToBankCard)
            bankCard.tag = null
        }

        val phone = views.withdrawToPhoneTitle
        val extraLabel = balanceInfo.namePhone
        if (extraLabel != null && extraLabel.length != 0) {
            if (!extraLabel.contentEquals(phone.text)) {
                phone.text = extraLabel
                phone.tag = extraLabel
            }
        } else if (phone.tag != null) {
            phone.setText(StringRes.WithdrawToPhone)
            phone.tag = null
        }

        val sbp = views.withdrawToSBPTitle
        val sbpLabel = balanceInfo.nameSbp
        if (sbpLabel != null && sbpLabel.length != 0) {
            if (!sbpLabel.contentEquals(sbp.text)) {
                sbp.text = sbpLabel
                sbp.tag = sbpLabel
            }
        } else if (sbp.tag != null) {
            sbp.setText(StringRes.WithdrawToSbp)
            sbp.tag = null
        }

        // The header tag is a TextState only after an amount render. The unavailable tags and the
        // null set by the message branch both make this cast yield null, which forces a full
        // render.
        val tag = header.tag as? TextState
        val isFunds = (accountFlags and 0x80) != 0

        // A positive balance lets the header be single-line, unless a note needs a second line.
        // Every method row is then enabled, and a row is marked selected when the server gave a
        // reason to disable it.
        if (balance > 0L) {
            if (!isPlainWithdraw) {
                if (header.maxLines <= 1) {
                    header.setSingleLine(false)
                    header.maxLines = Int.MAX_VALUE
                }
            } else if (header.maxLines > 1) {
                header.setSingleLine(true)
            }

            // App.balance is the figure the header compares against. When balance reaches it, the
            // header shows one amount and is not clickable. Below it, the header shows both
            // amounts, is clickable and has a help icon that links to the explanation dialog.
            val bankMax = App.balance

            // the tag remembers what the header was last rendered from
            val unchanged = tag != null && tag.first == balance && tag.second == bankMax && tag.enabled == isFunds &&
                (if (!isPlainWithdraw) autoWithdraw == tag.text else tag.text.isNullOrEmpty())
            if (!unchanged) {
                val tb = TextBuffers.buffer
                val r = this.resources
                val description: String

                // Bit 0x80 picks the currency-formatted texts; the other branches use bonus
                // wording. For bonuses, a whole multiple of 100 picks the plural form on
                // balance/100; otherwise an "other" string is used. Example: 2500 uses the plural
                // with count 25, while 2550 uses WithdrawBonusOtherFmt2.
                if (isFunds) {
                    val currency = LocalizedApplication.scope
                    if (balance >= bankMax) {
                        header.isClickable = false
                        header.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

                        MainMenuItem.appendMoney(tb, balance, currency, false, false)

                        description = r.getString(StringRes.WithdrawFmt2, tb.toString())
                    } else {
                        header.isClickable = true
                        header.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            if (isDarkTheme) DrawableResources.help_subtle_white else DrawableResources.help, 0)

                        MainMenuItem.appendMoney(tb, balance, null, false, false)
                        val arg1 = tb.toString()

                        MainMenuItem.appendMoney(tb, bankMax, currency, false, false)
                        val arg2 = tb.toString()

                        description = r.getString(StringRes.Withdraw2Fmt, arg1, arg2)
                    }
                } else if (balance >= bankMax) {
                    header.isClickable = false
                    header.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

                    MainMenuItem.appendMoney(tb, balance, null, false, false)
                    val arg1 = tb.toString()

                    description =
                        if (balance % 100 > 0L)
                            r.getString(StringRes.WithdrawBonusOtherFmt2, arg1)
                        else
                            AppHelpers.getQuantityStringSafe(r, Plurals.WithdrawBonusFmt2,
                                (balance / 100).toInt(), arg1)
                } else {
                    header.isClickable = true
                    header.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        if (isDarkTheme) DrawableResources.help_subtle_white else DrawableResources.help, 0)

                    MainMenuItem.appendMoney(tb, balance, null, false, false)
                    val arg1 = tb.toString()

                    MainMenuItem.appendMoney(tb, bankMax, null, false, false)
                    val arg2 = tb.toString()

                    // The second amount follows the same rule as the first. Example: App.balance
                    // 1000 gives the plural with count 10, while 1001 gives
                    // BonusesForWithdrawBonuses2Fmt.
                    val arg3 =
                        if (bankMax % 100 > 0L)
                            r.getString(StringRes.BonusesForWithdrawBonuses2Fmt, arg2)
                        else
                            AppHelpers.getQuantityStringSafe(r, Plurals.SecondBonusesForWithdrawBonuses2Fmt,
                                bankMax.toInt() / 100, arg2)

                    description = r.getString(StringRes.WithdrawBonuses2Fmt, arg1, arg3)
                }

                setBalanceText(header, description, autoWithdraw, hasNote)

                // The first render creates the TextState. Later renders update it in place, so the
                // same tag object stays on the header.
                if (tag == null) {
                    header.tag = TextState(isFunds, autoWithdraw, balance, bankMax)
                } else {
                    tag.first = balance
                    tag.second = bankMax
                    tag.enabled = isFunds
                    tag.text = autoWithdraw
                }
            }

            ErrorReporter.setViewSelected(withdrawToBankCard, !(bankDisabled == null || bankDisabled.length == 0))
            withdrawToBankCard.isEnabled = true
            ErrorReporter.setViewSelected(withdrawToPhone, !(phoneDisabled == null || phoneDisabled.length == 0))
            withdrawToPhone.isEnabled = true
            ErrorReporter.setViewSelected(withdrawToSbp, !(sbpDisabled == null || sbpDisabled.length == 0))
            withdrawToSbp.isEnabled = true
        } else {
            // A zero balance always uses a multi-line header with a "no funds" or "no bonus" text,
            // cached as a TextState with both amounts 0. All three methods are disabled and
            // cleared of their selected state, so taps cannot open a dialog.
            if (header.maxLines <= 1) {
                header.setSingleLine(false)
                header.maxLines = Int.MAX_VALUE
            }

            val unchanged = tag != null && tag.first == 0L && tag.second == 0L && tag.enabled == isFunds &&
                (if (!isPlainWithdraw) autoWithdraw == tag.text else tag.text.isNullOrEmpty())
            if (!unchanged) {
                val description = getString(if (isFunds) StringRes.WithdrawBalanceNoAvailableFunds else StringRes.WithdrawBalanceNoAvailableBonus)
                setBalanceText(header, description, autoWithdraw, hasNote)

                if (tag == null) {
                    header.tag = TextState(isFunds, autoWithdraw, 0L, 0L)
                } else {
                    tag.first = 0L
                    tag.second = 0L
                    tag.enabled = isFunds
                    tag.text = autoWithdraw
                }

                header.isClickable = false
                header.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            ErrorReporter.setViewSelected(withdrawToBankCard, false)
            withdrawToBankCard.isEnabled = false
            ErrorReporter.setViewSelected(withdrawToPhone, false)
            withdrawToPhone.isEnabled = false
            ErrorReporter.setViewSelected(withdrawToSbp, false)
            withdrawToSbp.isEnabled = false
        }

        // Reached only from the two amount branches, so the cancel container is visible only while
        // a server message is shown.
        ErrorReporter.setViewVisibility(View.GONE, cancelContainer)
    }

    /**
     * Sets the header text. With a note, the text is description, a newline, then the note, with
     * the lazy size span over the note. Example: "Balance 50" (10 chars) and "Soon" give a span
     * from 11 to 15. A trailing newline is added outside the span when plainText is false. Without
     * a note, plainText decides whether the description gets a trailing newline.
     */
    fun setBalanceText(view: TextView, description: String, autoWithdraw: String?, showBonuses: Boolean) {
        val plain = plainText

        if (showBonuses) {
            val sb = TextBuffers.buffer
            sb.setLength(0)
            sb.append(description)
            sb.append('\n')
            val mainStart = sb.length
            sb.append(autoWithdraw)
            val autoEnd = sb.length
            if (!plain) {
                sb.append('\n')
            }

            val desc = sb.toString()
            val spannable = SpannableString(desc)
            val span = (sizeSpanLazy as Lazy<*>).value as AbsoluteSizeSpan
            spannable.setSpan(span, mainStart, autoEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            view.text = spannable
            return
        }
        if (plain) {
            view.text = description
            return
        }
        val sb = TextBuffers.buffer
        sb.setLength(0)
        view.text = sb.append(description).append('\n').toString()
    }

    /**
     * Marks a request as in flight before sending, so a bind during the request does not send
     * another.
     */
    fun requestBalance() {
        balanceRequested = true
        BalanceResponseHandler(this).request(LocalizedApplication.scope)
    }

    /**
     * Shows the wait dialog only when no progress dialog is already counting down, then asks for
     * the "my_phones" list.
     */
    fun requestPhones() {
        phoneRequestPending = true
        if (progressDeadline == 0L) {
            showProgressSimple(StringIds.PleaseWait, BalanceDialogClickListener(this, 8))
        }
        PhoneRequestHandler(this).send(1, "my_phones", "")
    }

    /**
     * Does nothing unless a phone request is pending, so a late or repeated cancel cannot dismiss
     * unrelated dialogs.
     */
    fun cancelPhoneRequest() {
        if (phoneRequestPending) {
            phoneRequestPending = false
            if (progressDeadline != 0L) {
                dismissDialogs()
            }
            dismissProgress()
        }
    }

    /**
     * Reopens the progress UI that matches the pending work after the activity returns. The phone
     * request takes priority over a pending cancel.
     */
    override fun onResumed() {
        super.onResumed()
        if (contentViewSet && !isFinishing) {
            if (phoneRequestPending) {
                if (phoneRequested) {
                    val ids = ErrorReporter.progressTextIds()
                    // progressTextIds packs two ints into one long, the high 32 bits first.
                    // Example: 0x0000000500000007 gives 5 and 7 for the two progress texts.
                    showProgress((ids shr 32).toInt(), (ids and 0xffffffffL).toInt(), BalanceDialogClickListener(this, 0), false, true)
                    return
                }
                showProgressSimple(StringIds.PleaseWait, BalanceDialogClickListener(this, 2))
                return
            }
            if (cancelPending) {
                if (transferIdKnown) {
                    val ids = ErrorReporter.progressTextIds()
                    showProgress((ids shr 32).toInt(), (0xffffffffL and ids).toInt(), null, false, true)
                } else {
                    showProgressDefault(StringRes.CancellingTransfer)
                }
                // cancelReported makes the withdraw-cancel request go out once, however many times
                // onResumed runs while cancelPending is set.
                if (!cancelReported) {
                    cancelReported = true
                    BalanceCallback(this).send(1, "withdraw_balance_cancel", "")
                }
            }
        }
    }

    /**
     * Checks the card dialog's input. An amount below min shows an error dialog and stops. An
     * empty card number reopens the card dialog with the parsed amount. A valid number of 16 or
     * more digits goes to confirmation or straight to sending; anything else shows an
     * invalid-number dialog.
     */
    fun validateCardInput(amountEdit: EditText?, min: Long, max: Long, currency: Currency?, cardNumber: CharSequence?, cardEdit: EditText, confirm: Boolean) {
        var amount = 0L
        // A hidden or missing amount field leaves amount at 0.
        if (amountEdit != null && amountEdit.visibility == View.VISIBLE) {
            val sb = TextBuffers.buffer
            val amountText = ErrorReporter.digitsOnly(amountEdit.text.toString())
            // Digits alone decide whether the field counts as filled; parsing then also keeps '.'
            // and ','. Example: "12,50" becomes 12.50 and then 1250.
            if (amountText.length != 0) {
                try {
                    // The field holds the amount in the currency (as the prefill and the bounds' text show
                    // it, with its decimal separator); the bounds and the request are in minor units.
                    val parsed = java.math.BigDecimal(amountEdit.text.toString().filter { it.isDigit() || it == '.' || it == ',' }
                        .replace(',', '.')).movePointRight(2).toLong()
                    // Only the lower bound is checked here; sendWithdrawRequest caps the amount at
                    // max. The dialog texts use bonus plurals when bit 0x80 is clear, on the same
                    // multiple-of-100 rule as the header.
                    if (parsed < min) {
                        val res = resources
                        sb.setLength(0)
                        MainMenuItem.appendMoney(sb, min, null, false, false)
                        val minText = sb.toString()
                        val message: String
                        if ((accountFlags and 0x80) == 0) {
                            MainMenuItem.appendMoney(sb, max, null, false, false)
                            val maxText = sb.toString()
                            message = if (max % 100 > 0L) res.getString(StringRes.InputAmount2FmtBonusOther, minText, maxText)
                            else AppHelpers.getQuantityStringSafe(res, Plurals.InputAmount2FmtBonus, (max / 100).toInt(), minText, maxText)
                        } else {
                            MainMenuItem.appendMoney(sb, max, currency, false, false)
                            message = res.getString(StringRes.InputAmount2Fmt, minText, sb.toString())
                        }
                        val params = DialogParamsPool.obtain(message)
                        params.positiveText = res.getString(StringRes.TryAgain)
                        params.negativeText = res.getString(StringIds.Cancel)
                        params.positiveListener = BalanceDialogClickListener(this, 4)
                        params.titleRes = -2
                        showDialog(params)
                        return
                    }
                    // A parse failure is reported, and amount stays 0 for the rest of the checks.
                    amount = parsed
                } catch (e: Throwable) {
                    ErrorReporter.report(e)
                }
            }
        }
        // Removes the keyboard before any follow-up dialog.
        hideSoftInput(cardEdit)
        val number = ErrorReporter.onlyDigits(cardNumber)
        val length = number.length
        if (length <= 0) {
            showWithdrawToBankCardDialog(amount)
            return
        }
        // Example: a 16-digit number for which isValidCardNumber is true with confirm set opens
        // the confirmation with maskCard's text. A 15-digit number always gets the invalid-number
        // dialog.
        if (length >= 16 && ErrorReporter.isValidCardNumber(length, number)) {
            if (confirm) {
                showConfirmNumberDialog(amount, max, MainMenuItem.maskCard(number).toString(), number, PaymentType.BankCard)
            } else {
                sendWithdrawRequest(PaymentType.BankCard, amount, max, number)
            }
            return
        }
        // The retry listener receives the parsed amount, so that value is not lost.
        val res = resources
        val params = DialogParamsPool.obtain(res.getString(StringRes.InvalidCardNumberWasSpecified))
        params.positiveText = res.getString(StringRes.TryAgain)
        params.negativeText = res.getString(StringIds.Cancel)
        params.positiveListener = DialogClickListener2(this, amount, 0)
        params.titleRes = -2
        showDialog(params)
    }

    /**
     * Asks the driver to give or type a phone. The positive listener gets the list so it can
     * continue with it.
     */
    fun showPhoneRequiredNotice(phones: Array<PhoneNumber?>, inputPhone: Boolean) {
        val res = resources
        val params = DialogParamsPool.obtain(res.getString(if (inputPhone) StringIds.InputPhoneMsg else StringRes.SpecifyPhoneForWithdrawBalanceMsg))
        params.positiveText = res.getString(StringIds.OK)
        params.negativeText = res.getString(StringIds.Cancel)
        params.positiveListener = DialogClickListener(3, this, phones)
        params.titleRes = -2
        showDialog(params)
    }

    /**
     * Builds the card withdrawal dialog. With 1 <= withdrawFMin < balance, it includes an amount
     * field and, when a card of 16 or more digits is stored, a saved-card row. Otherwise it shows
     * only a card field and a title with the maximum. Any exception is reported and a retry
     * message is shown instead.
     */
    fun showWithdrawToBankCardDialog(amount: Long) {
        var storedNumber = ""
        dismissDialogs()

        try {
            val builder = createDialogBuilder(2)
            val data = builder.params
            val inflater = LayoutInflater.from(data.context)

            val min = withdrawFMin
            val max = balance
            val res = this.resources
            val separator = LocalizedApplication.scope
            val premium = (accountFlags and 0x80) != 0
            val checkHolder = ValueHolder<Any?>()

            val buffer = TextBuffers.buffer
            buffer.setLength(0)
            MainMenuItem.appendMoney(buffer, min, null, false, false)
            val minText = buffer.toString()

            val maxText: String
            if (premium) {
                MainMenuItem.appendMoney(buffer, max, separator, false, false)
                maxText = buffer.toString()
            } else {
                MainMenuItem.appendMoney(buffer, max, null, false, false)
                maxText = buffer.toString()
            }

            val view: View
            val title: String
            var savedCardNumber: String? = null
            var amountEdit: EditText? = null
            var amountLabel: TextView? = null
            var cardBtn: CheckBox? = null
            var cardRowClick: ModeClickListener? = null
            var amountCheckedClick: ModeClickListener? = null
            var cardCheckChange: AmountCheckListener? = null
            var editorActionListener: CheckedRowListener2? = null

            // Example: withdrawFMin 100 with balance 5000 shows the amount section, while
            // withdrawFMin 0 or balance 100 skips it.
            if (1L <= min && min < max) {
                var number = this.savedCardNumber
                // The "wbsc" preference is read only on the first open. A missing value is cached
                // as an empty string so it is not read again.
                if (number == null) {
                    val stored = PrefsBundleSync.prefsHolder.getPrefs(this).getString("wbsc", "")
                    if (stored != null) {
                        storedNumber = stored
                    }
                    this.savedCardNumber = storedNumber
                    cardSaved = true
                    number = storedNumber
                }
                savedCardNumber = number

                val cardLength = number.length
                // A stored number shorter than 16 characters is ignored, and the plain card layout
                // is used.
                val showCardNumber = cardLength >= 16

                view = inflater.inflate(if (showCardNumber)
                    Layouts.dialog_withdraw_to_bank_other_cards_with_amount else
                    Layouts.dialog_withdraw_to_bank_card_with_amount, null, false)
                title = res.getString(StringRes.WithdrawBalanceToBankCardTitle)

                val cardHeader = view.findViewById<View>(ViewIds.AmountPane)
                val label = view.findViewById<TextView>(ViewIds.AmountLabel)
                val edit = view.findViewById<EditText>(ViewIds.Amount)
                amountLabel = label
                amountEdit = edit

                val maxAmountText: String
                if (premium) {
                    maxAmountText = res.getString(StringRes.Amount2Fmt, minText, maxText)
                } else {
                    // The plural quantity is the raw max as an Int, while other bonus texts divide
                    // by 100.
                    maxAmountText = AppHelpers.getQuantityStringSafe(res, Plurals.Amount2Fmt, max.toInt(), minText, maxText)
                }

                label.text = maxAmountText
                edit.hint = maxAmountText
                edit.addTextChangedListener(InputTypeToggler(edit, 2, 2, 2))

                // The field takes at most one character more than ErrorReporter.digitCount(max).
                // The new filter is appended so any filters the layout already had are kept.
                val lengthFilter = InputFilter.LengthFilter(ErrorReporter.digitCount(max) + 1)
                val filters = edit.filters
                val filterCount = filters?.size ?: 0

                val newFilters: Array<InputFilter> = if (filterCount <= 0) {
                    arrayOf(lengthFilter)
                } else {
                    val result = Arrays.copyOf(filters, filterCount + 1)
                    result[filterCount] = lengthFilter
                    result
                }
                edit.filters = newFilters

                buffer.setLength(0)

                // A prefill happens only for amounts from min up to, but not including, max. This
                // keeps 0, the value onClick passes, out of a field whose min is at least 1.
                if (amount in min..<max) {
                    MainMenuItem.appendMoney(buffer, amount, null, false, false)
                    edit.setText(buffer.toString())
                }

                // With a prefilled amount, the field shows at once. Otherwise a header with the
                // maximum amount is shown, and ModeClickListener switches it to the field on tap.
                if (edit.length() > 0) {
                    cardHeader.visibility = View.GONE
                    edit.visibility = View.VISIBLE
                    label.visibility = View.VISIBLE
                } else {
                    buffer.append('\u00a0')
                    buffer.append(maxText)
                    if (!premium) {
                        buffer.append(
                            if (max % 100 > 0L) res.getString(StringRes.spaceBonusOther)
                            else res.getQuantityString(Plurals.spaceBonus, (max / 100).toInt()))
                    }

                    val amountText = cardHeader.findViewById<TextView>(ViewIds.DefaultAmount)
                    amountText.text = buffer.toString()

                    amountCheckedClick = ModeClickListener(this, cardHeader, label, edit)
                    cardHeader.setOnClickListener(amountCheckedClick)
                }

                // The saved-card row is inserted above the manual entry row. Its check box and the
                // manual row's check box get listeners that keep one of the two checked and pass
                // the positive button along.
                if (showCardNumber) {
                    val container = view.findViewById<View>(ViewIds.Content)
                    val card = container.findViewById<XScrollView2>(ViewIds.Scroll)
                    card.hiddenVisibility = View.GONE
                    card.setIndicators(container.findViewById(ScrollIds.scrollIndicatorUp),
                        container.findViewById(ScrollIds.scrollIndicatorDown))

                    val items = container.findViewById<ViewGroup>(ViewIds.Container)
                    val row = items.findViewById<View>(ViewIds.Row)

                    checkHolder.element = row.findViewById<View>(ViewIds.Check)

                    val savedCardEdit = row.findViewById<EditText>(ViewIds.Number)

                    val cardRow = inflater.inflate(Layouts.dialog_withdraw_to_card_item, items, false)
                    items.addView(cardRow, 0)

                    val name = cardRow.findViewById<TextView>(ViewIds.Name)
                    buffer.setLength(0)
                    // Only the last four digits are shown, after four bullets and a space.
                    buffer.append("\u2022\u2022\u2022\u2022 ")
                    buffer.append(number.substring(cardLength - 4))

                    val typeface = TypefaceHelper.mediumTypeface

                    if (typeface == null) {
                        name.text = res.getString(StringRes.HideCardNumberLabelFmt, buffer.toString())
                    } else {
                        val masked = buffer.toString()
                        val template = res.getString(StringRes.HideCardNumberLabelFmt, masked)
                        // The medium typeface is applied only to the masked part, found by its
                        // position in the formatted label.
                        val start = template.indexOf(masked)
                        val spannable = SpannableString(template)
                        spannable.setSpan(ErrorReporter.typefaceSpan(typeface), start,
                            masked.length + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        name.text = spannable
                    }

                    val check = cardRow.findViewById<CheckBox>(ViewIds.Check)
                    cardBtn = check
                    cardRowClick = ModeClickListener(container, check, checkHolder.element as CheckBox, edit)
                    editorActionListener = CheckedRowListener2(items, edit)
                    cardRow.setOnClickListener(cardRowClick)
                    check.setOnCheckedChangeListener(editorActionListener)
                    row.setOnClickListener(ViewClickListener(checkHolder, this, savedCardEdit, 1))
                    cardCheckChange = AmountCheckListener(this, container, check, savedCardEdit)
                    (checkHolder.element as CheckBox).setOnCheckedChangeListener(cardCheckChange)
                }
            } else {
                view = inflater.inflate(Layouts.dialog_withdraw_to_bank_card, null, false)

                // Without an amount field, the title carries the maximum. A zero maximum uses a
                // title with no amount, picked by bit 0x80. Bonus titles use the plural on max/100
                // only for whole multiples of 100.
                title = if (max <= 0L) {
                    if ((accountFlags and 0x80) == 0) {
                        res.getString(StringRes.WithdrawBalanceToBankCardTitleBonus)
                    } else {
                        res.getString(StringRes.WithdrawBalanceToBankCardTitle)
                    }
                } else if (premium) {
                    res.getString(StringRes.WithdrawBalanceToBankCardTitle2Fmt,
                        maxText)
                } else if (max % 100 > 0L) {
                    res.getString(StringRes.WithdrawBalanceToBankCardTitleBonusOtherFmt,
                        maxText)
                } else {
                    AppHelpers.getQuantityStringSafe(res, Plurals.WithdrawBalanceToBankCardTitleBonusFmt,
                        (max / 100).toInt(), maxText)
                }
            }

            val msg = comment
            view.findViewById<TextView>(ViewIds.Title).text = title

            if (msg != null && msg.length != 0) {
                val messageView = view.findViewById<TextView>(ViewIds.Comment)
                messageView.text = msg
                messageView.requestLayout()
                messageView.visibility = View.VISIBLE
            }

            val cardEdit = view.findViewById<EditText>(ViewIds.Number)
            // One BalanceSubmitTask serves both the key listener and the editor action listener of
            // the card field, with the same bounds the OK button uses.
            val actionListener = BalanceSubmitTask(this, amountEdit, min, max, separator, cardEdit)
            cardEdit.setOnKeyListener(actionListener)
            cardEdit.setOnEditorActionListener(actionListener)

            data.view = view
            val okClick = SaveOnClickListener(this, amountEdit, min, max, separator, cardBtn, savedCardNumber, cardEdit)

            builder.setPositiveButton(StringIds.OK, okClick)

            val cancelClick = DialogButtonListener(this, amountEdit, cardEdit, 0)
            builder.setNegativeButton(StringIds.Cancel, cancelClick)

            data.onCancelListener = cancelClick
            data.cancelable = true

            // The dialog is kept in currentDialog and may not be closed by touching outside it, so
            // input is not lost by accident.
            val dialog = builder.create()
            currentDialog = dialog
            dialog.setCanceledOnTouchOutside(false)

            // OK starts disabled. The listeners that get dialogBtn below are the ones that can
            // enable it; they receive it only here because the button exists only once create()
            // has returned.
            val dialogBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE)!!
            dialogBtn.isEnabled = false

            cardEdit.addTextChangedListener(InputTextWatcher(amountEdit, cardEdit, view.findViewById<TextView>(ViewIds.NumberLabel), dialogBtn))

            editorActionListener?.actionButton = dialogBtn
            cardCheckChange?.confirmButton = dialogBtn
            cardRowClick?.actionButton = dialogBtn
            amountCheckedClick?.actionButton = dialogBtn

            if (amountEdit != null && amountLabel != null) {
                amountEdit.addTextChangedListener(
                    InputTextWatcher(true, 0L, amountEdit, false,
                        ActionLambda(dialogBtn, cardBtn, cardEdit, amountLabel, 0) as (Boolean) -> Unit))

            }

            // With a saved card, that row starts checked, and focusing the manual field goes
            // through checkHolder to the manual row's check box.
            if (cardBtn != null && checkHolder.element != null) {
                cardBtn.isChecked = true
                cardEdit.setOnFocusChangeListener(CheckBoxFocusListener(checkHolder))
            }

            TypefaceHelper.scaleDialog(textSize, dialog, false)
        } catch (e: Throwable) {
            ErrorReporter.report(e)
            showMessage(StringIds.ErrorTryAgain)
        }
    }

    /**
     * Builds the phone dialog from the fetched list. Each non-empty number becomes a check row
     * above the manual entry row. OK sends the checked phone or the typed one. An empty list hides
     * the choice, pre-checks manual entry, disables OK and posts a delayed task with the phone
     * field. Failures are reported and the dialogs are closed.
     */
    fun showWithdrawToPhoneDialog(phones: Array<PhoneNumber?>) {
        dismissDialogs()

        try {
            val builder = createDialogBuilder(0)
            val data = builder.params
            val inflater = LayoutInflater.from(data.context)
            val view = inflater
.inflate(Layouts.dialog_withdraw_to_phone, null, false)

            val container = view.findViewById<View>(ViewIds.Content)
            val scrollView = container.findViewById<XScrollView2>(ViewIds.Scroll)
            scrollView.hiddenVisibility = View.GONE
            scrollView.setIndicators(container.findViewById(ScrollIds.scrollIndicatorUp),
                container.findViewById(ScrollIds.scrollIndicatorDown))

            val items = container.findViewById<ViewGroup>(ViewIds.Container)

            val row = items.findViewById<View>(ViewIds.Row)
            val indicator = row.findViewById<CheckBox>(ViewIds.Check)
            val nameEdit = row.findViewById<PhoneEditTextExt>(ViewIds.Phone)

            val max = balance
            val res = this.resources
            val premium = (accountFlags and 0x80) != 0

            val buffer = TextBuffers.buffer
            buffer.setLength(0)

            val title: String
            // A zero balance gives a title with no amount. Bonus accounts use the plural on
            // max/100 for whole multiples of 100, and bit 0x80 uses currency formatting.
            if (max <= 0L) {
                title = res.getString(StringRes.WithdrawBalanceToPhoneTitle)
            } else if (!premium) {
                MainMenuItem.appendMoney(buffer, max, null, false, false)
                val value = buffer.toString()

                title = if (max % 100 > 0L) {
                    res.getString(StringRes.WithdrawBalanceToPhoneTitleBonusOtherFmt, value)
                } else {
                    AppHelpers.getQuantityStringSafe(res, Plurals.WithdrawBalanceToPhoneTitleBonusFmt,
                        (max / 100).toInt(), value)
                }
            } else {
                MainMenuItem.appendMoney(buffer, max, LocalizedApplication.scope, false, false)
                val value = buffer.toString()
                title = res.getString(StringRes.WithdrawBalanceToPhoneTitleFmt, value)
            }

            view.findViewById<TextView>(ViewIds.Title).text = title

            var size = phones.size
            val formatter = ResourceLookup.defaultFormatter()

            val itemCheck: Array<CheckBox?>
            val itemPhone: Array<String?>
            var changeListener: ModeClickListener? = null
            var actionListener: CheckedRowListener? = null
            var checkedView: CompoundButton? = null

            if (size > 0) {
                val checkList = ArrayList<CheckBox>()
                val phoneList = ArrayList<String>()
                var phoneCount = 0
                var noDefault = true

                for (item in phones) {
                    if (item == null) continue
                    var phone = item.number
                    // Empty numbers and numbers with no digits are skipped. The stored value is
                    // digits only, while the row label uses formatPhone on the raw number.
                    if (phone != null && phone.length == 0) {
                        phone = null
                    }
                    if (phone != null) {
                        val digits = ErrorReporter.onlyDigits(phone)
                        if (digits.length != 0) {
                            // Example: A, B (default), C gives [A], then [B, A], then [B, A, C].
                            // The phone list, the check list and the rows all use the same index,
                            // so they stay aligned.
                            val isDefault = (item.flags and 1) != 0
                            // the default phone goes first
                            val itemIndex = if (isDefault) 0 else phoneCount
                            phoneList.add(itemIndex, digits)
                            val phoneRow = inflater.inflate(Layouts.dialog_withdraw_to_phone_item, items, false)
                            items.addView(phoneRow, itemIndex)

                            val phoneCheck = phoneRow.findViewById<CheckBox>(ViewIds.Check)
                            checkList.add(itemIndex, phoneCheck)

                            if (changeListener == null) {
                                changeListener = ModeClickListener(container, items, checkList, indicator)
                            }

                            if (actionListener == null) {
                                actionListener = CheckedRowListener(items)
                            }

                            phoneRow.findViewById<TextView>(ViewIds.Name).text = ErrorReporter.formatPhone(phone)

                            // A default phone gets checked. Without one, each new phone overwrites
                            // the choice, so the last valid phone ends up checked; with several
                            // defaults, the last default does.
                            if (isDefault) {
                                checkedView = phoneCheck
                                noDefault = false
                            } else if (noDefault) {
                                checkedView = phoneCheck
                            }

                            phoneRow.setOnClickListener(changeListener)
                            phoneCheck.setOnCheckedChangeListener(actionListener)
                            phoneCount++
                        }
                    }
                }

                // size now counts only valid phones, and that count later decides whether the
                // manual-only mode applies.
                size = checkList.size
                if (size > 0) {
                    val checkArray = arrayOfNulls<CheckBox>(size)
                    for (i in 0..<size) checkArray[i] = checkList[i]
                    itemCheck = checkArray
                    val phoneArray = arrayOfNulls<String>(size)
                    for (i in 0..<size) phoneArray[i] = phoneList[i]
                    itemPhone = phoneArray
                } else {
                    itemCheck = arrayOf()
                    itemPhone = arrayOf()
                }
            } else {
                itemCheck = arrayOf()
                itemPhone = arrayOf()
            }

            data.view = view
            // The OK listener gets the raw list and the filtered check and number arrays, which
            // share indexes.
            val okClick = OperatorClickListener(this, phones, itemCheck, itemPhone, indicator, nameEdit)

            builder.setPositiveButton(StringIds.OK, okClick)

            val cancelClick = DialogButtonListener(this, null, nameEdit, 0)
            builder.setNegativeButton(StringIds.Cancel, cancelClick)

            data.onCancelListener = cancelClick
            data.cancelable = true

            val msg = phoneComment
            if (msg != null && msg.length != 0) {
                val messageView = view.findViewById<TextView>(ViewIds.Comment)
                messageView.text = msg
                messageView.requestLayout()
                messageView.visibility = View.VISIBLE
            }

            val dialog = builder.create()
            currentDialog = dialog
            val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)!!

            // The button exists only after create(), so it is passed to the listeners here, before
            // the initial check triggers them.
            changeListener?.actionButton = positiveButton
            actionListener?.actionButton = positiveButton
            checkedView?.isChecked = true

            // The manual row has its own click, check, focus and text handlers. PhoneWatcher uses
            // the default formatter and the positive button to format and gate the typed number.
            row.setOnClickListener(ViewClickListener(indicator, this, nameEdit, 0))
            indicator.setOnCheckedChangeListener(CheckBoxToggleListener(this, container, itemCheck, nameEdit, positiveButton))
            nameEdit.setOnFocusChangeListener(FocusChangeHandler(indicator, nameEdit, this, 1))

            val phoneWatcher = PhoneWatcher(this, indicator, nameEdit, positiveButton, formatter)
            nameEdit.addTextChangedListener(phoneWatcher)
            nameEdit.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_FLAG_NO_FULLSCREEN or EditorInfo.IME_ACTION_SEND
            nameEdit.setImeActionLabel(getString(StringRes.IMESend), EditorInfo.IME_ACTION_SEND)
            nameEdit.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL

            val o = ButtonClickTask(positiveButton)
            nameEdit.setOnEditorActionListener(o)
            nameEdit.setOnKeyListener(o)

            TypefaceHelper.scaleDialog(textSize, dialog, false)
            dialog.setCanceledOnTouchOutside(false)

            // With no stored phones, only the manual entry is shown and checked. OK stays disabled
            // until input arrives, and the task posted after 100 ms gets the phone field.
            if (size <= 0) {
                items.findViewById<View>(ViewIds.Label).visibility = View.GONE
                indicator.visibility = View.GONE
                indicator.isChecked = true

                positiveButton.isEnabled = false
                MainThread.postDelayed2(100L, TaskRunner(5, this, nameEdit))
            }
        } catch (e: Throwable) {
            ErrorReporter.report(e)
            dismissDialogs()
        }
    }

    /**
     * Shows the sending progress and passes the amount, capped at max, to the handler. The handler
     * keeps the uncapped amount. Example: amount 5000 with max 3000 sends 3000.
     */
    fun sendWithdrawRequest(hj: PaymentType, amount: Long, max: Long, number: String?) {
        showProgressDefault(StringRes.SendingRequestForPayment)
        val handler = WithdrawResultHandler(this, hj, amount, max, number)
        handler.send(hj, min(amount, max), number, LocalizedApplication.scope)
    }

    /**
     * For ordinal 0, a checked box stores the number under "wbsc" and caches it; an unchecked or
     * missing box removes the preference. Ordinals 1 and 2 store nothing. The request is sent
     * after the preference step.
     */
    fun handleCardSaveChoice(amount: Long, max: Long, number: String, hj: PaymentType, savedCard: CheckBox?, context: Context) {
        when (hj.ordinal) {
            0 -> {
                if (savedCard != null && savedCard.isChecked) {
                    PrefsBundleSync.prefsHolder.putStringDirect(context, "wbsc", number)
                    savedCardNumber = number
                    cardSaved = true
                } else {
                    PrefsBundleSync.prefsHolder.removeDirect(context, "wbsc")
                    savedCardNumber = null
                    cardSaved = false
                }
            }
            1, 2 -> {
            }
            else -> throw NoWhenBranchMatchedException()
        }

        sendWithdrawRequest(hj, amount, max, number)
    }

    /**
     * Ordinal 0 uses a custom layout whose check box goes to BalanceConfirmListener. If building
     * that dialog fails, the request is sent without confirmation. Ordinal 1 uses a standard
     * dialog with the masked number highlighted. Ordinal 2 returns without a dialog.
     */
    fun showConfirmNumberDialog(amount: Long, max: Long, maskedNumber: String, number: String, hj: PaymentType) {
        val r = this.resources
        when (hj.ordinal) {
            0 -> {
                try {
                    val builder = createDialogBuilder(2)
                    val data = builder.params

                    val view = LayoutInflater.from(data.context)
                        .inflate(Layouts.confirm_number_dialog, null, false)

                    val check = view.findViewById<CheckBox>(ViewIds.Check)
                    view.findViewById<TextView>(ViewIds.Text).text = r.getString(StringRes.ConfirmNumberMsg)
                    view.findViewById<TextView>(ViewIds.TextNumber).text = maskedNumber
                    data.view = view

                    builder.setPositiveButton(StringRes.ConfirmButton, BalanceConfirmListener(this, amount, max, number, hj, check))

                    builder.setNegativeButton(StringIds.Cancel, BalanceDialogClickListener(this, 1))

                    data.onCancelListener = CancelDialogListener(this, 1)
                    data.cancelable = true

                    val dialog = builder.create()
                    TypefaceHelper.scaleDialog(textSize, dialog, false)
                    currentDialog = dialog

                    dialog.setCanceledOnTouchOutside(false)
                } catch (e: Throwable) {
                    ErrorReporter.report(e)
                    sendWithdrawRequest(hj, amount, max, number)
                }
            }
            1 -> {
                val params = DialogParamsPool.formatWithHighlight(StringRes.ConfirmNumberMsgFmt, maskedNumber, r)
                params.positiveText = r.getString(StringRes.ConfirmButton)
                params.negativeText = r.getString(StringIds.Cancel)
                params.positiveListener = BalanceClickListener(this, amount, max, number, hj)
                params.titleRes = -2
                showDialog(params)
            }
            2 -> return
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Sends each tappable row to its action. A row marked selected by applyBalanceInfo shows its
     * disabled reason instead of starting a withdrawal.
     */
    override fun onClick(v: View?) {
        v ?: return

        when (v.id) {
            ViewIds.BankCard -> {
                val minSdk = bankCardMinSdk
                val sdk = Build.VERSION.SDK_INT
                // bankCardMinSdk is 0 unless onPostCreate lowered support, so this check passes on
                // every device that was not flagged there.
                if (sdk >= minSdk) {
                    val intent = Intent(this, BankCardActivity::class.java)
                    intent.putExtra("min_amount", withdrawBankMin)
                    intent.putExtra("max_amount", withdrawBankMax)
                    startActivitySafe(intent, false)
                    return
                }
                // When userFlags bit 2 is clear, the terminals versions of the texts are used and
                // a second button leads to terminal addresses.
                val needsUnsupported = (userFlags and 2) == 0
                val res = this.resources

                val version = unsupportedVersion
                val message = if (minSdk <= 36 && version != null && version.length != 0) {
                    // The device version is read once and cached on ErrorReporter. If it starts
                    // with the name of the running version, the longer device string is shown;
                    // otherwise the version name is.
                    var brand = ErrorReporter.deviceVersion
                    if (brand == null) {
                        brand = ErrorReporter.readDeviceVersion()
                        ErrorReporter.deviceVersion = brand
                    }
                    val model = ErrorReporter.androidVersionName(sdk)
                    if (brand != null && brand.length != 0 && model != null && model.length != 0) {
                        res.getString(if (needsUnsupported) StringRes.BankCardUnavailableVersionTerminalsMsgFmt else StringRes.BankCardUnavailableVersionMsgFmt,
                            version, if (!brand.startsWith(model, false)) model else brand)
                    } else {
                        res.getString(if (needsUnsupported) StringRes.BankCardUnavailableVersionTerminalsMsgFmt1 else StringRes.BankCardUnavailableVersionMsgFmt1, version)
                    }
                } else {
                    res.getString(if (needsUnsupported) StringRes.BankCardUnavailableTerminalsMsg else StringRes.BankCardUnavailableMsg)
                }

                val params = DialogParamsPool.obtain(message)
                params.positiveText = res.getString(StringRes.Understood)

                if (needsUnsupported) {
                    params.negativeText = res.getString(StringRes.TerminalsAddresses)
                    params.negativeListener = BalanceDialogClickListener(this, 5)
                }

                params.titleRes = -1
                showDialog(params)
            }
            ViewIds.Terminals -> {
                // A driverId of 0 gets a register prompt instead of the terminals list.
                if (App.driverId == 0L) {
                    val res = resources
                    val params = DialogParamsPool.obtain(res.getString(StringIds.RegisterPleaseMsg))
                    params.positiveText = res.getString(StringIds.DoRegister)
                    params.positiveListener = BalanceDialogClickListener(this, 6)
                    showDialog(params)
                    return
                }
                openActivity(CityTerminalsActivity::class.java)
            }
            ViewIds.WithdrawHeader -> {
                // The header help text uses explainMsg, then the subtitle formatted into the
                // explain text, then a generic text.
                val msg = explainMsg

                val res = this.resources
                val fmt: String

                if (msg == null || msg.length == 0) {
                    val alt = explainAmount
                    fmt = if (alt != null && alt.length != 0) {
                        res.getString(StringRes.WithdrawBalanceExplainMsgFmt, alt)
                    } else {
                        res.getString(StringRes.WithdrawBalanceExplainMsg)
                    }
                } else {
                    fmt = msg
                }

                val params = DialogParamsPool.obtain(fmt)
                params.positiveText = res.getString(StringRes.Understood)
                params.titleRes = -1
                showDialog(params)
            }
            ViewIds.WithdrawToBankCard -> {
                if (v.isSelected) {
                    val res = this.resources

                    val alt = bankCardDisabledMsg
                    val fmt = alt ?: res.getString(StringRes.WithdrawToBankCardDisabledMsg)

                    val params = DialogParamsPool.obtain(fmt)
                    params.positiveText = res.getString(StringRes.Understood)
                    params.titleRes = -1
                    showDialog(params)
                    return
                }
                // Opened with amount 0, so the amount field starts empty.
                showWithdrawToBankCardDialog(0L)
            }
            ViewIds.WithdrawToPhone -> {
                if (v.isSelected) {
                    val res = resources

                    val alt = phoneDisabledMsg

                    val fmt = alt ?: res.getString(StringRes.WithdrawToPhoneDisabledMsg)

                    val params = DialogParamsPool.obtain(fmt)
                    params.positiveText = res.getString(StringRes.Understood)
                    params.titleRes = -1
                    showDialog(params)
                    return
                }

                // The phone list is fetched once and reused. phoneRequested is cleared first so
                // onResumed shows the plain wait dialog.

                val contents = phones
                if (contents != null) {
                    showWithdrawToPhoneDialog(contents)
                    return
                }
                phoneRequested = false
                requestPhones()
            }
            ViewIds.WithdrawToSBP -> {
                if (v.isSelected) {
                    val res = resources

                    val alt = sbpDisabledMsg
                    val msg = alt ?: res.getString(StringRes.WithdrawToSBPDisabledMsg)

                    val params = DialogParamsPool.obtain(msg)
                    params.positiveText = res.getString(StringRes.Understood)
                    params.titleRes = -1
                    showDialog(params)
                    return
                }

                // SbpActivity gets the SBP comment, the general bounds and the raw account flags.
                // After a successful start, a forced expiry makes the next bind refetch limits,
                // and cardSaved allows the next bit-8 response to clear the stored card.
                val intent = Intent(this, SbpActivity::class.java)
                intent.putExtra("sbp_withdraw", true)
                intent.putExtra("comment_sbp", sbpComment)
                intent.putExtra("min_amount", withdrawFMin)
                intent.putExtra("max_amount", balance)
                intent.putExtra("premium", accountFlags)
                if (startActivitySafe(intent, false)) {
                    cardSaved = true
                    balanceExpiry = 0L
                }
            }
            ViewIds.WithdrawCancel -> {
                val res = resources
                val params = DialogParamsPool.obtain(res.getString(StringRes.ConfirmCancelWithdrawBalanceQst))
                params.positiveText = res.getString(StringIds.Yes)
                params.negativeText = res.getString(StringIds.No)
                params.positiveListener = BalanceDialogClickListener(this, 7)
                params.titleRes = -2
                showDialog(params)
            }
            ViewIds.History -> openActivity(BalanceHistoryActivity::class.java)
            ViewIds.BuyShifts -> openActivity(ShiftsActivity::class.java)
        }
    }

    /**
     * Rechecks terminal visibility and always sends a new limits request.
     */
    public override fun refreshAndRetry() {
        super.refreshAndRetry()
        views?.let { updateBankCardVisibility(it) }
        requestBalance()
    }

    /**
     * A change to a different non-null current order closes the screen. Otherwise the balance
     * views are redrawn.
     */
    override fun updateWindowFlags(flags: Int) {
        super.updateWindowFlags(flags)
        val item = AppState.currentOrder().second
        if (item == null || item == selectedItem) {
            views?.let { bindBalanceViews(it) }
        } else {
            finish()
        }
    }

    override fun isBackHandlingEnabled(): Boolean = false

    /**
     * Notice type 3 is passed to DriverService.dispatchResult, and type 13 finishes the activity.
     * Other types and notices without icon are ignored.
     */
    override fun handleOrderUpdate(service: Tag, notice: Notice, fromPush: Boolean) {
        val message = notice.icon
        if (message != null) {
            val type = message.dialogType
            if (type != 3) {
                if (type == 13) {
                    finish()
                    return
                }
            } else {
                (service as DriverService).dispatchResult(this, notice, 0)

            }
        }
    }

    /**
     * Walks the notices from last to first and dispatches every type 3. A type 13 only sets a
     * flag, so all dispatches happen before the single finish.
     */
    override fun handleOrderList(service: Tag, notices: List<Notice>) {
        var needsExit = false
        for (index in notices.lastIndex downTo 0) {
            val notice = (notices as ArrayList<*>)[index] as Notice
            val message = notice.icon
            if (message != null) {
                val type = message.dialogType
                if (type != 3) {
                    if (type == 13) {
                        needsExit = true
                    }
                } else {
                    (service as DriverService).dispatchResult(this, notice, 0)

                }
            }
        }

        if (needsExit) {
            finish()
        }
    }

    companion object {
        @JvmField
        var lastUpdate: Long = 0

        // distinct instances, compared by identity against view tags
        @Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        @JvmField
        val buyShiftsTag: Int? = java.lang.Integer(StringRes.BuyShifts) as Int?

        @Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        @JvmField
        val withdrawUnavailableTag: Int? = java.lang.Integer(StringRes.WithdrawBalanceNotAvailable) as Int?

        @Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        @JvmField
        val withdrawUnavailableOldTag: Int? = java.lang.Integer(StringRes.WithdrawBalanceNotAvailableOldVersion) as Int?
    }
}
