/*
 * Keeps the SBP screen state: every change goes through updateState, which applies a reducer and
 * saves the result in the SavedStateHandle so getSbpUiState can restore it. applyPhones merges
 * server phone entries with the one saved in the "wbss" preference into a deduplicated
 * PhoneAndBank list. searchBanks ranks banks by where the query falls in their names, using
 * classifyPhrase. User actions end in one-shot events on stateFlow, and several are ignored while
 * Clock.lastUpdate is at most 1. Background work runs as StepCoroutine jobs, and the refreshable
 * ones are kept in myPhonesJob and phoneListJob so that a new run replaces the old one.
 */
package app.sbp

import app.translit.DefaultsFactory
import config.ConfigHolder
import android.content.SharedPreferences
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ui.ActionLambda
import app.ui.ObjectHolder
import app.ui.TextBuffers
import app.activity.CarsViewModelFactories
import kotlin.jvm.internal.Ref.BooleanRef as FlagRef
import kotlin.jvm.internal.Ref.ObjectRef as ListRef
import app.util2.Callback2
import app.util2.ErrorReporter
import app.util2.LookupSuccess
import app.util2.IntParcelable
import app.text2.ValueHolder as PrefixCache
import app.sbp.Bank as BankCandidate
import common.Clock
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.download2.AddressSettings
import app.SbpCache
import app.model2.BankCard
import java.util.Locale
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * getSbpUiState is evaluated as the superclass argument, before this class's properties are set,
 * so it can use only savedState.
 */
class SbpViewModel(
    savedState: SavedStateHandle,
    scope: kotlinx.coroutines.CoroutineScope,
    @JvmField val settingsHolder: ObjectHolder
) : ScreenViewModel(
    savedState,
    scope,
    getSbpUiState(savedState)
) {
    companion object {
        private const val SBP_UI_STATE_TAG = "SBP_UI_STATE_TAG"

        @JvmField
        val factory = ConfigHolder(CarsViewModelFactories(9))

        // Restores the state saved under SBP_UI_STATE_TAG, or builds a new one from the screen arguments
        private fun getSbpUiState(savedState: SavedStateHandle): SbpUiState {
            var state = savedState.get<SbpUiState>(SBP_UI_STATE_TAG)
            if (state == null) {
                state = SbpUiState()
                // Screen arguments are read only when no state was saved, so a restored state
                // keeps its own withdraw fields. An empty or missing comment becomes null, and
                // missing min, max and premium become 0, -1 and 0.
                if (savedState.get<Boolean>("sbp_withdraw") == true) {
                    state = state.copy(
                        isWithdraw = true,
                        withdrawComment = savedState.get<String>("comment_sbp")?.takeIf { it.isNotEmpty() },
                        withdrawMinAmount = savedState.get<Long>("min_amount") ?: 0L,
                        withdrawMaxAmount = savedState.get<Long>("max_amount") ?: -1L,
                        withdrawPremium = savedState.get<Int>("premium") ?: 0,
                    )
                }
            }
            return state
        }
    }

    /**
     * Set by refreshMyPhones, which cancels the previous job first. phoneListJob below is set by
     * refreshPhoneList and is cancelled and cleared by applyPhones for MY_PHONES.
     */
    @JvmField
    var myPhonesJob: Job? = null

    @JvmField
    var phoneListJob: Job? = null

    init {
        val launchScope = viewModelScope
        launchScope.launch(block = StepCoroutine(this, 0))
        launchScope.launch(block = StepCoroutine(this, 1))
        launchScope.launch(block = StepCoroutine(this, 2))
    }

    @JvmField
    val lazyValue20 = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DefaultsFactory(20))

    @JvmField
    val lazyValue21 = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DefaultsFactory(21))

    @JvmField
    val lazyValue22 = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DefaultsFactory(22))

    @JvmField
    val lazyValue23 = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DefaultsFactory(23))

    @JvmField
    val lazyValue24 = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DefaultsFactory(24))

    /**
     * Sorts [phonePayload] into one of the lists by where [phrase] is found in [bankName]
     * or, failing that, in one of [backupBankNames].
     */
    fun classifyPhrase(
        variant1Strings: MutableList<BankCandidate>,
        variant2Strings: MutableList<BankCandidate>,
        variant3Strings: MutableList<BankCandidate>,
        shortPhones: MutableList<BankCandidate>,
        prefixCache: PrefixCache,
        mainPhraseLowercase: CharArray,
        cachedBankPrefixes: Array<CharArray>,
        phrase: String,
        spaceCount: Int,
        phonePayload: BankCandidate,
        bankName: String,
        backupBankNames: List<String>?,
    ): Boolean {
        // spaceCount is used as the match length, and searchBanks passes phrase.length. A match at
        // index 0 means the name starts with the phrase, e.g. "al" in "alfa bank".
        var beginIndex: Int = bankName.indexOf(phrase)
        if (beginIndex == 0) {
            return variant1Strings.add(phonePayload)
        } else if (!(beginIndex <= 0)) {
            val endIndex: Int = bankName.length
            var goodEnd = false
            // Each occurrence after index 0 is examined in turn. Searching from beginIndex + 1
            // cannot return 0, so the loop ends when indexOf returns -1.
            do {
                // A match right after a space starts a word and wins at once: "bank" in "alfa
                // bank" sits at 5, with a space at 4.
                if (bankName[beginIndex - 1] == ' ') {
                    // space before the match
                    return variant2Strings.add(phonePayload)
                }
                // The length test comes first, so the character past the end is never read. "fa"
                // in "alfa bank" ends at 4, which is a space, so goodEnd is set.
                if (beginIndex + spaceCount == endIndex || bankName[beginIndex + spaceCount] == ' ') {
                    // match ends at the end of a word
                    goodEnd = true
                }
                beginIndex = bankName.indexOf(phrase, startIndex = beginIndex + 1)
            } while (beginIndex > 0)

            // A word-ending match counts only if no occurrence started a word. "an" in "alfa bank"
            // neither starts nor ends one, so it falls to shortPhones.
            if (goodEnd) {
                return variant3Strings.add(phonePayload)
            }

            return shortPhones.add(phonePayload)
        } else if (AddressSettings.matchesFuzzy(bankName, phrase, prefixCache, mainPhraseLowercase, cachedBankPrefixes)) {
            return shortPhones.add(phonePayload)
        } else if (backupBankNames != null) {
            val size: Int = backupBankNames.size
            for (i in 0 until size) {
                if (AddressSettings.matchesFuzzy(backupBankNames[i], phrase, prefixCache, mainPhraseLowercase, cachedBankPrefixes)) {
                    return shortPhones.add(phonePayload)
                }
            }
        }

        return false
    }

    /** The banks whose name holds [query], in classifyPhrase's lists one after another; none typed: null. */
    fun searchBanks(banks: List<*>?, query: String) {
        // The query is trimmed and lowercased and each name is lowercased, so matching ignores
        // case.
        val phrase = query.trim().lowercase()
        var found: ImmutableList<*>? = null
        if (banks != null && phrase.isNotEmpty()) {
            // The four lists hold prefix, word-start, word-end and other matches, and flattening
            // keeps that order. Each bank lands in at most one list because classifyPhrase returns
            // after its first add.
            val lists = List(4) { ArrayList<BankCandidate>() }
            val cache = PrefixCache()
            for (bank in banks) {
                // Every element must be a Bank, or the cast throws. Banks with a null or empty
                // name are skipped.
                val name = (bank as BankCandidate).name?.lowercase()
                if (name.isNullOrEmpty()) continue
                classifyPhrase(lists[0], lists[1], lists[2], lists[3], cache, CharArray(0), emptyArray(), phrase,
                    phrase.length, bank, name, null)
            }
            found = lists.flatten().toImmutableList()
        }
        // foundBanks becomes null for a null bank list or a blank query, and an empty list when
        // nothing matched.
        updateState { (it as SbpUiState).copy(foundBanks = found) }
    }

    override fun isMaskAccepted(phoneState: Callback2): Boolean {
        val masks = (uiState.value as SbpUiState).masks
        // With no masks, every phone is accepted. Otherwise some entry needs a non-null key equal
        // to the phone's prefix and a non-null value exactly as long as the digit string, so a
        // value of length 10 accepts only 10-character numbers.
        if (!masks.isEmpty()) {
            val digits = phoneState.number
            val code = phoneState.prefix
            for ((key, value) in masks) {
                if (value != null && value.length == digits.length && key != null && code == key) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun applyPhones(
        from: Array<out BankCard?>?,
        sizeHint: Map<*, *>?,
        initializationStep: PhoneTab,
    ) {
        // One shared builder makes each key here: the normalized phone followed by the bank id, or
        // by nothing when the id is null. setLength(0) clears the previous key first.
        val sbMp = TextBuffers.shared
        // Both holders go into ResultMapper at the end. The list stays null when no number is
        // accepted, and the flag turns true once any accepted server entry has bit 0 of its flags
        // set.
        val wbssList = ListRef<Any?>()
        val mustBeAvailable = FlagRef()
        val isWithdraw = (uiState.value as SbpUiState).isWithdraw

        // Берем диск
        var diskPhone: Callback2? = null
        var diskBankName: String? = null
        var diskBankId: String? = null
        if (isWithdraw) {
            val store = settingsHolder
            // The "wbss" preference is parsed once and cached in store.tertiary, even when it is
            // empty or malformed. Any line count other than 2 or 3 yields an all-null holder.
            var stored = store.tertiary as ObjectHolder?
            if (stored == null) {
                val rawWbssData = (store.primary as () -> SharedPreferences)().getString(
                    "wbss",
                    null,
                )
                // phone, bank id and bank name, one per line
                stored = if (rawWbssData != null && rawWbssData.isNotEmpty()) {
                    val parts = rawWbssData.split("\n")
                    // A two-line value has no bank name, so it never yields a disk entry. Only a
                    // three-line value can.
                    when (parts.size) {
                        2 -> ObjectHolder(parts[0], parts[1], null, 14)
                        3 -> ObjectHolder(parts[0], parts[1], parts[2], 14)
                        else -> ObjectHolder(null, null, null, 14)
                    }
                } else {
                    ObjectHolder(null, null, null, 14)
                }
                store.tertiary = stored
            }
            val storedPhone = (stored.primary as String?)?.takeIf { it.isNotEmpty() }
            if (storedPhone != null) {
                val parsed = ErrorReporter.parsePhone(storedPhone, 0)
                // Only a LookupSuccess parse with both bank id and bank name non-empty makes the
                // saved phone the disk candidate. An IntParcelable status leaves it unset.
                when (parsed.status) {
                    is IntParcelable -> {}
                    LookupSuccess -> {
                        val storedBankId = (stored.secondary as String?)?.takeIf { it.isNotEmpty() }
                        val storedBankName = (stored.tertiary as String?)?.takeIf { it.isNotEmpty() }
                        if (storedBankId != null && storedBankName != null) {
                            diskPhone = parsed
                            diskBankId = storedBankId
                            diskBankName = storedBankName
                        }
                    }
                }
            }
        }

        if (from != null) {
            // Null entries, entries with a missing or empty number, and numbers whose parse status
            // is IntParcelable are skipped.
            for (data in from) {
                if (data == null) {
                    continue
                }
                val nr = data.number ?: continue
                if (nr.isEmpty()) {
                    continue
                }
                val nrPayload = ErrorReporter.parsePhone(nr, 0)
                when (nrPayload.status) {
                    is IntParcelable -> continue
                    LookupSuccess -> {}
                }

                // The list is created on the first accepted number, so it stays null when none is
                // accepted.
                if (wbssList.element == null) {
                    wbssList.element = ArrayList<PhoneAndBank>()
                }
                val freeze = (data.flags and 1) != 0
                if (!mustBeAvailable.element && freeze) {
                    mustBeAvailable.element = true
                }

                val phone = nrPayload.normalized
                val disk = diskPhone
                // A server number equal to the disk phone after normalizing is replaced by the
                // disk entry, which has the saved bank id and name, active true and source Disk.
                // Clearing the disk fields means only the first match is replaced and nothing is
                // appended below.
                if (disk != null) {
                    val matched = if (phone == disk.normalized) disk else null
                    if (matched != null) {
                        sbMp.setLength(0)
                        sbMp.append(phone)
                        sbMp.append(diskBankId ?: "")
                        (wbssList.element as MutableList<PhoneAndBank>).add(
                            PhoneAndBank(
                                matched,
                                diskBankName,
                                diskBankId,
                                true,
                                sbMp.toString(),
                                DataSource2.Disk
                            )
                        )

                        diskPhone = null
                        diskBankName = null
                        diskBankId = null
                        continue
                    }
                }

                val bankId = data.bankId
                sbMp.setLength(0)
                sbMp.append(phone)
                sbMp.append(bankId ?: "")
                (wbssList.element as MutableList<PhoneAndBank>).add(
                    PhoneAndBank(
                        nrPayload,
                        data.bankName,
                        bankId,
                        freeze,
                        sbMp.toString(),
                        DataSource2.Server
                    )
                )
            }
        }

        // A disk phone that matched no server number is appended after all server entries, also as
        // active.
        val remainingDiskPhone = diskPhone
        if (remainingDiskPhone != null) {
            sbMp.setLength(0)
            val builder = sbMp.append(remainingDiskPhone.normalized).append(diskBankId ?: "")
            if (wbssList.element == null) {
                wbssList.element = ArrayList<PhoneAndBank>()
            }
            (wbssList.element as MutableList<PhoneAndBank>).add(
                PhoneAndBank(
                    remainingDiskPhone,
                    diskBankName,
                    diskBankId,
                    true,
                    builder.toString(),
                    DataSource2.Disk
                )
            )
        }

        // Removes earlier entries with the same key
        if (wbssList.element != null) {
            val items = wbssList.element as MutableList<PhoneAndBank>
            // Walks back from the last item and deletes every earlier item with the same key,
            // moving first down with each removal so the last occurrence survives. For example,
            // keys [A, B, A] become [B, A].
            var first = items.size - 1
            while (first > 0) {
                val elementAt = items[first].key
                var second = first - 1
                while (-1 < second) {
                    if (elementAt == items[second].key) {
                        items.removeAt(second)
                        first -= 1
                    }
                    second -= 1
                }
                first -= 1
            }
        }
        // MY_PHONES cancels any running phone-list job and then applies mode 0. SET_ACTIVE_PHONE
        // applies mode 1 and leaves that job alone.
        when (initializationStep) {
            PhoneTab.MY_PHONES -> {
                phoneListJob?.cancel(null)
                phoneListJob = null
                updateState(ResultMapper(wbssList, sizeHint, mustBeAvailable, 0))
            }
            PhoneTab.SET_ACTIVE_PHONE -> {
                updateState(ResultMapper(wbssList, sizeHint, mustBeAvailable, 1))
            }
        }
    }

    override fun clearPhoneInput() {
        (uiState.value as SbpUiState).phoneInput.clearText()
        // Reducers are picked by position in StateReducer.entries, so reordering that enum changes
        // which update runs here and in the methods below. The field text is cleared in place
        // first.
        updateState(StateReducer.entries[9])
    }

    override fun resetInput() {
        clearPhoneInput()
        updateState(StateReducer.entries[6])
    }

    override fun dismiss() {
        // Ignored while Clock.lastUpdate is 1 or less (before the first update); the same guard protects the refresh,
        // search and locale actions.
        if (Clock.lastUpdate <= 1L) return

        updateState(StateReducer.entries[1])
        stateFlow.update { DismissEvent.INSTANCE }
    }

    override fun clearTextField() {
        (uiState.value as SbpUiState).phoneInput.clearText()
        updateState(StateReducer.entries[8])
    }

    override fun refreshMyPhones() {
        if (Clock.lastUpdate <= 1L) return

        myPhonesJob?.cancel(null)
        // Step 3 replaces any run still in progress, and the loading event is emitted after the
        // launch.
        myPhonesJob = viewModelScope.launch(block = StepCoroutine(this, 3))
        stateFlow.update { DefaultScreenEvent.MyPhonesLoading }
    }

    override fun refreshPhoneList(cancelUserAct: Boolean) {
        if (Clock.lastUpdate <= 1L) return

        // With cancelUserAct, only reducer 2 runs and no job is started or cancelled, yet the
        // loading event is still emitted.
        if (cancelUserAct) {
            updateState(StateReducer.entries[2])
        } else {
            phoneListJob?.cancel(null)
            phoneListJob = viewModelScope.launch(block = StepCoroutine(this, 4))
        }
        stateFlow.update { DefaultScreenEvent.PhoneListLoading }
    }

    // The bank list is asked again; in withdraw mode the selected bank's limits too.
    override fun reload() {
        updateState(StateReducer.entries[4])
    }

    override fun selectBank(
        phoneState: Callback2,
        bankId: String?,
        bankName: String?,
        isWithdraw: Boolean,
        amount: Long,
        minAmount: Long,
        maxAmount: Long,
        premium: Int,
        isFromDisk: Boolean,
        from: DataSource2,
    ) {
        // A list key exists only in withdraw mode with a successfully parsed phone and a non-empty
        // bank id: normalized "N" and bank "b1" give "N@b1". Unlike the keys in applyPhones, it
        // has an @ separator.
        val listEntryKey = if (
            isWithdraw && phoneState.status == LookupSuccess &&
            bankId != null && bankId.isNotEmpty()
        ) {
            val sb = TextBuffers.shared
            sb.setLength(0)
            sb.append(phoneState.normalized).append("@").append(bankId).toString()
        } else {
            null
        }

        // Selecting only emits a BankState event carrying every argument, and uiState is not
        // changed here.
        stateFlow.update {
            BankState(
                phoneState,
                bankId,
                bankName,
                amount,
                minAmount,
                maxAmount,
                premium,
                listEntryKey,
                isWithdraw,
                isFromDisk,
                from
            )
        }
    }

    override fun startSearch(
        isBalance: Boolean,
        minAmount: Long,
        maxAmount: Long,
        premium: Long,
        commissionType: Int,
        comment: String?,
        active: String?,
        key: String?,
        phone: Boolean,
        phoneScreen: Callback2
    ) {
        if (Clock.lastUpdate <= 1L) return

        // A phone search needs a non-empty cached bank list and a complete phone. Otherwise only
        // BanksUnavailable is emitted and the input is left as it is.
        if (phone) {
            val conf = SbpCache.cachedState
            val banks = conf?.banks
            if (banks == null || banks.isEmpty() || !phoneScreen.complete) {
                stateFlow.update { DefaultScreenEvent.BanksUnavailable }
                return
            }
        }

        clearPhoneInput()
        updateState(LoadingStateUpdater(phoneScreen, comment, 0))
        // The input is cleared and the loading state set before the event. A negative minAmount is
        // sent as 0, e.g. -5 becomes 0.
        stateFlow.update {
            SearchState(
                isBalance,
                if (minAmount >= 0L) minAmount else 0L,
                maxAmount,
                premium,
                commissionType,
                comment,
                active,
                key,
                phone,
                phoneScreen,
            )
        }
    }

    override fun onPhoneSelected(result: PhoneAndBank?) {
        val bankName: String?
        val bankId: String?
        val from: DataSource2
        val item: Callback2?
        if (result == null) {
            // null value means this is user input screen
            // null значит ввод руками
            item = null
            bankName = null
            bankId = null
            from = DataSource2.User
        } else {
            // non-null means saved or system phone chosen
            // не null значит подставлен преф иль системный
            item = result.phoneMaskState
            bankName = result.bankName
            bankId = result.bankId
            from = result.from
        }

        val uiState = uiState.value as SbpUiState
        // In withdraw mode, a chosen phone with a non-empty bank id goes straight to selectBank,
        // with the amount and limits taken from the state.
        if (uiState.isWithdraw && item != null &&
            bankId != null && bankId.length != 0
        ) {
            selectBank(
                item,
                bankId,
                bankName,
                true,
                uiState.withdrawAmountMinor,
                uiState.withdrawMinAmount,
                uiState.withdrawMaxAmount,
                uiState.withdrawPremium,
                false,
                from
            )
            return
        }
        // Otherwise, including every manual entry, reducer mode 8 records the phone, bank id,
        // source and name.
        updateState(ActionLambda(item, bankId, from, bankName, 8))
    }

    override fun onLocaleChanged(
        currentLocale: Locale,
        newLocale: String?,
        selectedPhoneIsGone: Boolean,
        selectedPhone: Callback2?,
    ) {
        if (Clock.lastUpdate <= 1L) return

        if (selectedPhoneIsGone) {
            val conf = SbpCache.cachedState
            val banks = conf?.banks
            // This works as in startSearch, except that a null selectedPhone passes. Only a
            // non-null incomplete one is refused.
            if (banks == null || banks.isEmpty() || selectedPhone != null && !selectedPhone.complete) {
                stateFlow.update { DefaultScreenEvent.BanksUnavailable }
                return
            }
        }

        clearPhoneInput()

        // Mode 1 of the same updater gets the new locale where startSearch passes the comment.
        updateState(LoadingStateUpdater(selectedPhone, newLocale, 1))
        stateFlow.update {
            LocaleChangedEvent(currentLocale, selectedPhone, newLocale)
        }
    }

    override fun updateState(
        reducer: Function1<Any?, Any?>
    ) {
        val state = uiState
        // Every reducer must return an SbpUiState, since the other methods cast uiState.value to
        // it. Each result is saved at once, so getSbpUiState restores the latest one.
        state.value = reducer(state.value)
        val value = state.value
        savedState[SBP_UI_STATE_TAG] = value
    }
}
