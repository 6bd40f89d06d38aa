package app.sbp

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.ui.text.TextRange
import app.util2.Callback2
import kotlinx.collections.immutable.ImmutableList

/**
 * State of the SBP screen: the withdraw arguments, the phone and bank being chosen, the lists loaded
 * for them and the load state of each. Saved under SBP_UI_STATE_TAG, so the parcel keeps the
 * arguments, the choice and the two text fields; lists and load states are loaded again.
 * phoneInput is the phone field (modifiedPhoneNumber); loadState is the state of the selected
 * bank's withdraw limits (selectedBankState).
 */
class SbpUiState(
    @JvmField val isWithdraw: Boolean = false,
    @JvmField val withdrawAmount: String = "",
    @JvmField val withdrawMinAmount: Long = 0L,
    @JvmField val withdrawMaxAmount: Long = -1L,
    @JvmField val withdrawPremium: Int = 0,
    @JvmField val withdrawComment: String? = null,
    @JvmField val withdrawAmountMinor: Long = -1L,
    @JvmField val userBanks: ImmutableList<*>? = null,
    @JvmField val masks: Map<String?, String?> = emptyMap(),
    @JvmField val regions: ImmutableList<*>? = null,
    @JvmField val selectedBank: Bank? = null,
    @JvmField val listKind: ListKind = ListKind.PHONES,
    @JvmField val phonesMustBeAvailable: Boolean = false,
    @JvmField val modifiedPhoneMask: Callback2? = null,
    @JvmField val selectedBankId: String? = null,
    @JvmField val modifiedFrom: DataSource2 = DataSource2.User,
    @JvmField val currentBankId: String? = null,
    @JvmField val selectedBankName: String? = null,
    @JvmField val currentFrom: DataSource2 = DataSource2.User,
    @JvmField val currentPhoneMask: Callback2? = null,
    @JvmField val modifiedPhoneNumber: TextFieldState = TextFieldState(),
    @JvmField val bankNameState: TextFieldState = TextFieldState(),
    @JvmField val showBanksDialog: Boolean = false,
    @JvmField val showConfirmDialog: Boolean = false,
    @JvmField val showDialog: Boolean = false,
    @JvmField val userBanksState: LoadState = LoadState.NEED_LOAD,
    @JvmField val regionsState: LoadState = LoadState.NEED_LOAD,
    @JvmField val selectedBankState: LoadState = LoadState.NONE,
    @JvmField val banksState: LoadState = LoadState.NONE,
    @JvmField val phoneMaskState: LoadState = LoadState.NONE,
    @JvmField val searchPhone: Callback2? = null,
    @JvmField val searchComment: String? = null,
    @JvmField val minAmount: Long = 0L,
    @JvmField val maxAmount: Long = 0L,
    @JvmField val dialogState: Callback2? = null,
    @JvmField val selectedBankInfo: String? = null,
    @JvmField val selectedBankMessage: String? = null,
    @JvmField val isVpnConnected: Boolean = false,
    @JvmField val orderId: String? = null,
    /** The banks found by the bank name typed (SbpViewModel.searchBanks), null while none is typed. */
    @JvmField val foundBanks: ImmutableList<*>? = null,
) : Parcelable {

    /** What ParcelCreator reads back: the saved fields in parcel order, then the constructor's default mask pair. */
    constructor(
        isWithdraw: Boolean, withdrawAmount: String?, withdrawMinAmount: Long, withdrawMaxAmount: Long, withdrawPremium: Int,
        withdrawComment: String?, withdrawAmountMinor: Long, listKind: ListKind, modifiedPhoneMask: Callback2?,
        selectedBankId: String?, modifiedFrom: DataSource2, currentBankId: String?, selectedBankName: String?,
        currentFrom: DataSource2, currentPhoneMask: Callback2?, modifiedPhoneNumber: TextFieldState,
        bankNameState: TextFieldState, showBanksDialog: Boolean, showConfirmDialog: Boolean, showDialog: Boolean,
        @Suppress("UNUSED_PARAMETER") mask: Int, @Suppress("UNUSED_PARAMETER") mask2: Int,
    ) : this(
        isWithdraw = isWithdraw, withdrawAmount = withdrawAmount ?: "", withdrawMinAmount = withdrawMinAmount,
        withdrawMaxAmount = withdrawMaxAmount, withdrawPremium = withdrawPremium, withdrawComment = withdrawComment,
        withdrawAmountMinor = withdrawAmountMinor, listKind = listKind, modifiedPhoneMask = modifiedPhoneMask,
        selectedBankId = selectedBankId, modifiedFrom = modifiedFrom, currentBankId = currentBankId,
        selectedBankName = selectedBankName, currentFrom = currentFrom, currentPhoneMask = currentPhoneMask,
        modifiedPhoneNumber = modifiedPhoneNumber, bankNameState = bankNameState, showBanksDialog = showBanksDialog,
        showConfirmDialog = showConfirmDialog, showDialog = showDialog,
    )

    val phoneInput: TextFieldState get() = modifiedPhoneNumber

    val loadState: LoadState get() = selectedBankState

    fun copy(
        isWithdraw: Boolean = this.isWithdraw,
        withdrawAmount: String = this.withdrawAmount,
        withdrawMinAmount: Long = this.withdrawMinAmount,
        withdrawMaxAmount: Long = this.withdrawMaxAmount,
        withdrawPremium: Int = this.withdrawPremium,
        withdrawComment: String? = this.withdrawComment,
        withdrawAmountMinor: Long = this.withdrawAmountMinor,
        userBanks: ImmutableList<*>? = this.userBanks,
        masks: Map<String?, String?> = this.masks,
        regions: ImmutableList<*>? = this.regions,
        selectedBank: Bank? = this.selectedBank,
        listKind: ListKind = this.listKind,
        phonesMustBeAvailable: Boolean = this.phonesMustBeAvailable,
        modifiedPhoneMask: Callback2? = this.modifiedPhoneMask,
        selectedBankId: String? = this.selectedBankId,
        modifiedFrom: DataSource2 = this.modifiedFrom,
        currentBankId: String? = this.currentBankId,
        selectedBankName: String? = this.selectedBankName,
        currentFrom: DataSource2 = this.currentFrom,
        currentPhoneMask: Callback2? = this.currentPhoneMask,
        phoneInput: TextFieldState = this.modifiedPhoneNumber,
        modifiedPhoneNumber: TextFieldState = phoneInput,
        bankNameState: TextFieldState = this.bankNameState,
        showBanksDialog: Boolean = this.showBanksDialog,
        showConfirmDialog: Boolean = this.showConfirmDialog,
        showDialog: Boolean = this.showDialog,
        userBanksState: LoadState = this.userBanksState,
        regionsState: LoadState = this.regionsState,
        loadState: LoadState = this.selectedBankState,
        selectedBankState: LoadState = loadState,
        banksState: LoadState = this.banksState,
        phoneMaskState: LoadState = this.phoneMaskState,
        searchPhone: Callback2? = this.searchPhone,
        searchComment: String? = this.searchComment,
        minAmount: Long = this.minAmount,
        maxAmount: Long = this.maxAmount,
        dialogState: Callback2? = this.dialogState,
        selectedBankInfo: String? = this.selectedBankInfo,
        selectedBankMessage: String? = this.selectedBankMessage,
        isVpnConnected: Boolean = this.isVpnConnected,
        orderId: String? = this.orderId,
        foundBanks: ImmutableList<*>? = this.foundBanks,
    ): SbpUiState = SbpUiState(
        isWithdraw, withdrawAmount, withdrawMinAmount, withdrawMaxAmount, withdrawPremium, withdrawComment,
        withdrawAmountMinor, userBanks, masks, regions, selectedBank, listKind, phonesMustBeAvailable, modifiedPhoneMask,
        selectedBankId, modifiedFrom, currentBankId, selectedBankName, currentFrom, currentPhoneMask, modifiedPhoneNumber,
        bankNameState, showBanksDialog, showConfirmDialog, showDialog, userBanksState, regionsState, selectedBankState,
        banksState, phoneMaskState, searchPhone, searchComment, minAmount, maxAmount, dialogState,
        selectedBankInfo, selectedBankMessage, isVpnConnected, orderId, foundBanks,
    )

    override fun describeContents(): Int = 0

    // The order and types must match what ParcelCreator(2) reads back.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isWithdraw) 1 else 0)
        dest.writeString(withdrawAmount)
        dest.writeLong(withdrawMinAmount)
        dest.writeLong(withdrawMaxAmount)
        dest.writeInt(withdrawPremium)
        dest.writeString(withdrawComment)
        dest.writeLong(withdrawAmountMinor)
        dest.writeString(listKind.name)
        dest.writeParcelable(modifiedPhoneMask, flags)
        dest.writeString(selectedBankId)
        dest.writeString(modifiedFrom.name)
        dest.writeString(currentBankId)
        dest.writeString(selectedBankName)
        dest.writeString(currentFrom.name)
        dest.writeParcelable(currentPhoneMask, flags)
        writeField(dest, modifiedPhoneNumber)
        writeField(dest, bankNameState)
        dest.writeInt(if (showBanksDialog) 1 else 0)
        dest.writeInt(if (showConfirmDialog) 1 else 0)
        dest.writeInt(if (showDialog) 1 else 0)
    }

    private fun writeField(dest: Parcel, field: TextFieldState) {
        val value = field.c()
        dest.writeString(value.c_3.toString())
        dest.writeInt(TextRange.g(value.d))
        dest.writeInt(TextRange.f(value.d))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SbpUiState> = ParcelCreator(2) as Parcelable.Creator<SbpUiState>

        /**
         * The positional copy the Java reducers call: 31 values, then the mask of values to keep (bit set =
         * keep) and a second mask word. The values go to the mask bits 2..22 and 26..34 in turn.
         */
        @JvmStatic
        fun copy(state: SbpUiState, vararg a: Any?): SbpUiState {
            val mask = (a[31] as Int).toLong() and 0xffffffffL or ((a[32] as Int).toLong() shl 32)
            fun <T> at(i: Int, current: T): T {
                val bit = if (i < 22) i + 1 else i + 3
                @Suppress("UNCHECKED_CAST")
                return if (mask and (1L shl bit) == 0L) a[i] as T else current
            }
            return state.copy(
                withdrawAmount = at(0, state.withdrawAmount),
                withdrawMinAmount = at(1, state.withdrawMinAmount),
                withdrawMaxAmount = at(2, state.withdrawMaxAmount),
                withdrawPremium = at(3, state.withdrawPremium),
                withdrawComment = at(4, state.withdrawComment),
                withdrawAmountMinor = at(5, state.withdrawAmountMinor),
                userBanks = at(6, state.userBanks),
                masks = at(7, state.masks),
                regions = at(8, state.regions),
                selectedBank = at(9, state.selectedBank),
                listKind = at(10, state.listKind),
                phonesMustBeAvailable = at(11, state.phonesMustBeAvailable),
                modifiedPhoneMask = at(12, state.modifiedPhoneMask),
                selectedBankId = at(13, state.selectedBankId),
                modifiedFrom = at(14, state.modifiedFrom),
                currentBankId = at(15, state.currentBankId),
                selectedBankName = at(16, state.selectedBankName),
                currentFrom = at(17, state.currentFrom),
                currentPhoneMask = at(18, state.currentPhoneMask),
                showBanksDialog = at(19, state.showBanksDialog),
                showConfirmDialog = at(20, state.showConfirmDialog),
                showDialog = at(21, state.showDialog),
                userBanksState = at(22, state.userBanksState),
                regionsState = at(23, state.regionsState),
                selectedBankState = at(24, state.selectedBankState),
                banksState = at(25, state.banksState),
                phoneMaskState = at(26, state.phoneMaskState),
                searchPhone = at(27, state.searchPhone),
                searchComment = at(28, state.searchComment),
            )
        }

        /** Same as [copy]; ActionLambda's name for it. */
        @JvmStatic
        fun copyDefault(state: SbpUiState, vararg a: Any?): SbpUiState = copy(state, *a)
    }
}
