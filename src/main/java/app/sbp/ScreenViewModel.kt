package app.sbp

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.model2.BankCard
import app.util2.Callback2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale

/**
 * The SBP screen's model as its composables, dialogs and request callbacks see it: the screen
 * state, which [updateState] saves on each change, the last event for the activity to act on
 * (DefaultScreenEvent.PENDING once handled), and the user's actions, which SbpViewModel carries out.
 */
abstract class ScreenViewModel(
    @JvmField val savedState: SavedStateHandle,
    scope: CoroutineScope,
    initialState: Any,
) : ViewModel(scope) {
    @JvmField val uiState = MutableStateFlow<Any?>(initialState)

    @JvmField val stateFlow = MutableStateFlow<Any?>(DefaultScreenEvent.PENDING)

    abstract fun isMaskAccepted(phoneState: Callback2): Boolean

    abstract fun applyPhones(from: Array<out BankCard?>?, sizeHint: Map<*, *>?, initializationStep: PhoneTab)

    abstract fun clearPhoneInput()

    abstract fun resetInput()

    abstract fun dismiss()

    abstract fun clearTextField()

    abstract fun refreshMyPhones()

    abstract fun refreshPhoneList(cancelUserAct: Boolean)

    abstract fun reload()

    abstract fun selectBank(phoneState: Callback2, bankId: String?, bankName: String?, isWithdraw: Boolean, amount: Long,
                            minAmount: Long, maxAmount: Long, premium: Int, isFromDisk: Boolean, from: DataSource2)

    abstract fun startSearch(isBalance: Boolean, minAmount: Long, maxAmount: Long, premium: Long, commissionType: Int,
                             comment: String?, active: String?, key: String?, phone: Boolean, phoneScreen: Callback2)

    abstract fun onPhoneSelected(result: PhoneAndBank?)

    abstract fun onLocaleChanged(currentLocale: Locale, newLocale: String?, selectedPhoneIsGone: Boolean, selectedPhone: Callback2?)

    abstract fun updateState(reducer: Function1<Any?, Any?>)
}
