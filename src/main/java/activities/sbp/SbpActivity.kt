package activities.sbp

import activities.BaseDriverActivity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.LocalizedApplication
import app.res.ids.StringRes
import app.sbp.Bank
import app.sbp.BankResultCallback
import app.sbp.BankState
import app.sbp.DefaultScreenEvent
import app.sbp.DialogBuilder
import app.sbp.DialogButtonListener
import app.sbp.DismissEvent
import app.sbp.PaymentLimitsRequest
import app.sbp.PhoneResultCallback
import app.sbp.ListKind
import app.sbp.LocaleChangedEvent
import app.sbp.LoadState
import app.sbp.ResumedLifecycleCollector
import app.sbp.SbpBankAdapter
import app.sbp.SbpScreenContent
import app.sbp.SbpUiState
import app.sbp.SbpViewModel
import app.sbp.SearchState
import app.sbp.StateReducer
import app.sbp.WithdrawResultCallback
import app.sound.DialogParamsPool
import app.tasks.QueryParams
import app.util2.ErrorReporter
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import kotlin.time.Duration

/**
 * Withdraw of the balance to a phone through the fast payment system (SBP). BalanceActivity
 * starts it with the withdraw extras (sbp_withdraw, comment_sbp, min_amount, max_amount, premium),
 * which reach SbpViewModel through its SavedStateHandle. The content is Compose (SbpScreenContent);
 * the request callbacks in app.sbp put their answers back through [viewModel].
 */
class SbpActivity : BaseDriverActivity() {
    val viewModel: SbpViewModel by viewModels { SbpViewModel.factory }

    /** The banks of the last bank list answer (null until one came). */
    @JvmField var banks: Array<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(StringRes.SbpTitle)
        val content = SbpScreenContent(this, 0)
        setContent { composer, changed -> content.invoke(composer, changed) }
        lifecycleScope.launch(block = ResumedLifecycleCollector(this))
        requestLimits()
        // the driver's phones are asked for whenever the state marks them NEED_LOAD, the bank list so while it shows or
        // for a withdraw (a phone whose bank was kept goes to that bank at once, when the bank list holds it)
        lifecycleScope.launch { viewModel.uiState.collect { loadNeeded(it as SbpUiState) } }
    }

    fun loadNeeded(state: SbpUiState) {
        if (state.regionsState == LoadState.NEED_LOAD && (state.listKind == ListKind.BANKS || state.isWithdraw)) {
            viewModel.updateState(StateReducer.REGIONS_LOADING)
            requestBanks()
        }
        if (state.userBanksState == LoadState.NEED_LOAD) {
            viewModel.updateState(StateReducer.MARK_USER_BANKS_LOADING)
            requestPhones()
        }
    }

    /** Asks for the banks that take SBP payouts (BankResultCallback: setBanks). */
    fun requestBanks() {
        BankResultCallback(this, ErrorReporter.getCurrentLocale()).send(1, "sbp_banks", "")
    }

    /** Asks for the driver's phones with the bank of each (SbpBankAdapter: applyPhones, MY_PHONES). */
    fun requestPhones() {
        SbpBankAdapter(this, ErrorReporter.getCurrentLocale()).send(1, "my_phones", "bank=sbp")
    }

    /** Asks for the withdraw limits (the same balance info BalanceActivity reads), in the app's currency. */
    fun requestLimits() {
        val query = StringBuilder()
        QueryParams.appendEncodedParam("currency", LocalizedApplication.scope.currencyCode, query)
        PaymentLimitsRequest(this).send(1, "withdraw_balance_info", query.toString())
    }

    /** The bank list answer: kept for the screen, which is then redrawn. */
    fun setBanks(banks: Array<*>?) {
        this.banks = banks
        // the screen's bank list, each bank with its own (empty) icon state
        val list = banks?.map { val b = it as Bank; Bank(b.id, b.priority, b.packageName, b.name) }?.toImmutableList()
        viewModel.updateState { (it as SbpUiState).copy(regions = list, regionsState = LoadState.LOADED) }
        scheduleUpdate()
    }

    /** A request answered: its progress goes. */
    fun onRequestCompleted() {
        setProgressVisibility(false)
    }

    /** Before a new answer is shown, the dialogs of the last one go. */
    fun clearErrors() {
        dismissDialogs()
    }

    /**
     * An event of the view model (tasks.ActivityCoroutine 19, while resumed): a dismiss (the content's call while the
     * selected bank's limits are NEED_LOAD) asks for them; the reloads ask again (refreshMyPhones, whose
     * state change is REGIONS_LOADING: the bank list; refreshPhoneList, USER_BANKS_LOADING: the driver's phones);
     * a bank chosen for a withdraw starts it (from the profile: it is saved with the phone, LocaleChangedEvent), a
     * started withdraw (SearchState) is sent, and the bank choice's back (DialogBuilder) is confirmed. A handled
     * event leaves PENDING in its place, so the next one comes through even when equal.
     */
    fun onScreenEvent(event: Any?) {
        viewModel.stateFlow.compareAndSet(event, DefaultScreenEvent.PENDING)
        when (event) {
            DismissEvent.INSTANCE -> requestLimits()
            DefaultScreenEvent.MyPhonesLoading -> requestBanks()
            DefaultScreenEvent.PhoneListLoading -> requestPhones()
            DefaultScreenEvent.BanksUnavailable -> onUnavailable()
            // A bank chosen for a withdraw: the withdraw goes out (as its retry does).
            is BankState -> if (event.isWithdraw) {
                viewModel.startSearch(true, event.minAmount, event.maxAmount, event.amount, event.premium, event.bankId,
                    event.bankName, event.listEntryKey, !event.isFromDisk, event.phone)
            } else {
                // opened from the profile: the phone and its bank are to become those of SBP payouts
                viewModel.onLocaleChanged(ErrorReporter.currentLocale(), event.bankId, false, event.phone)
            }
            // The phone and its bank (the "none" row: no phone) saved as those of SBP payouts.
            is LocaleChangedEvent -> {
                val query = StringBuilder()
                QueryParams.appendEncodedParam("phone", event.payment?.normalized ?: "", query)
                query.append("&bank=sbp&")
                QueryParams.appendEncodedParam("bank_id", event.phone ?: "", query)
                PhoneResultCallback(this, event.payment == null, event.locale).send(1, "set_active_phone", query.toString())
            }
            // The bank choice's back (ConfirmAction): a withdraw asks whether to cancel it, else the phones show again.
            is DialogBuilder -> if (event.isEnabled) confirmCancel() else viewModel.resetInput()
            is SearchState -> {
                setProgressVisibility(true)
                WithdrawResultCallback(this, event.isBalance, event.minAmount, event.maxAmount, event.premium,
                    event.commissionType, event.phone, event.phoneScreen, event.comment, event.active, event.key).send()
            }
        }
    }

    /** Asks whether to cancel the withdraw; yes closes the screen (DialogButtonListener 4). */
    fun confirmCancel() {
        val params = DialogParamsPool.obtain(getString(StringRes.ConfirmCancelWithdrawBalanceQst))
        params.positiveText = getString(StringRes.Yes)
        params.negativeText = getString(StringRes.No)
        params.positiveListener = DialogButtonListener(this, 4)
        params.titleRes = -2
        showDialog(params)
    }

    /** The typed phone fits none of the number masks the banks take. */
    fun onUnavailable() {
        showStringResource(StringRes.SbpEnterValidPhoneNumber)
    }

    companion object {
        const val requestCode = 0

        /** Failed answers are reported at most once every five seconds: the phones' ... */
        var errorThrottleUntil: Duration = Duration.ZERO

        /** ... the bank list's ... */
        var nextErrorReportTime: Duration = Duration.ZERO

        /** ... and the limits' (elapsed real time in milliseconds). */
        @JvmField var nextReportTime: Long = 0L

        /** The activity that opens the uri (a bank app's SBP link), or null when none is installed. */
        @JvmStatic
        fun resolveActivity(packageManager: PackageManager, uri: Uri): ActivityInfo? =
            packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, uri), PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo
    }
}
