package app.dialog

import android.os.SystemClock
import app.model2.Contact
import app.model2.PhoneNumber
import app.model2.PhoneListBase
import app.res.ids.StringRes
import app.tasks.ConfigData
import app.tasks.ResultPair
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale

/**
 * Receives the values of one flow. kind picks the branch: 0 phone list results, 1 update results,
 * 2 locale changes, any other value VPN status. Every state change is saved under
 * SBER_PHONE_UI_STATE_TAG right away.
 */
class PhoneUpdateCollector(
    @JvmField val viewModel: PhoneViewModel,
    @JvmField val kind: Int
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    private val mutableState: MutableStateFlow<Any?>
        get() = viewModel.uiState as MutableStateFlow<Any?>

    @Suppress("UNCHECKED_CAST")
    private val effects: MutableSharedFlow<Any?>
        get() = viewModel.effects as MutableSharedFlow<Any?>

    /** Applies the change to the screen state (retrying while another writer changed it) and saves it. */
    private inline fun updateState(change: (SberbankPhoneUiState) -> SberbankPhoneUiState) {
        val state = mutableState
        do {
            val current = state.value
        } while (!state.compareAndSet(current, change(current as SberbankPhoneUiState)))
        viewModel.savedState.set("SBER_PHONE_UI_STATE_TAG", viewModel.uiStateView.value)
    }

    /** The phone list answer (kind 0). */
    private suspend fun applyPhoneList(payload: ResultPair) {
        val contact = payload.value as Contact?
        val status = payload.config
        // Both a contact and a successful status are needed. Anything else takes the error path
        // below.
        if (contact != null && status.notifyOnChange) {
            val phones = contact.phones
            val filteredPhones: Array<PhoneNumber?>?
            if (phones != null) {
                // Moves phones with a number to the front, keeping their order.
                val length = phones.size
                // Example: [A, null, B with "", C] ends as [A, C, B, null] with kept = 2, and
                // [A, C] is copied out. The swaps reorder contact.phones in place.
                var kept = 0
                for (index in 0 until length) {
                    val phone = phones[index]
                    if (phone != null) {
                        val number = phone.number
                        if (number != null && number.length != 0) {
                            if (kept < index) {
                                phones[index] = phones[kept]
                                phones[kept] = phone
                            }
                            kept++
                        }
                    }
                }
                // Nothing kept gives null, which becomes the empty list. Everything kept reuses
                // the array without copying.
                filteredPhones = if (kept == 0) null else if (kept == length) phones else phones.copyOf(kept)
            } else {
                filteredPhones = null
            }
            val map = LinkedHashMap<String, String>()
            for (entry in contact.formats.entries) {
                val key = entry.key
                // Entries with a null or empty key are dropped; values are kept as they are.
                if (key != null && key.length != 0) {
                    map[entry.key] = entry.value
                }
            }
            // Mask 4 keeps the VPN flag, sets loadStatus to LOADED, process to NONE and
            // progressMessage to 0.
            val phoneList = filteredPhones?.filterNotNull()?.toPersistentList() ?: emptyList<PhoneNumber>().toPersistentList()
            updateState { SberbankPhoneUiState.copy(it, phoneList, map, false, LoadState.LOADED, PaymentAction.NONE, 0, 4) }
            return
        }
        // elapsedRealtime is monotonic, so changing the wall clock cannot skip or repeat the
        // throttle. Error events are emitted at most once every 500 ms.
        val errorTime = SystemClock.elapsedRealtime()
        if (errorTime >= PhoneViewModel.checkInterval) {
            PhoneViewModel.checkInterval = 500 + errorTime
            effects.emit(ErrorEvent(status))
        }
        // Mask 31 keeps phones, formats, the VPN flag, loadStatus and process. Only
        // progressMessage changes: the server fault message or the connection error.
        updateState {
            SberbankPhoneUiState.copy(it, null, null, false, null, null,
                if (status.vibrate) StringRes.ServerFaultMsg else StringRes.ConnectionError, 31)
        }
        // Retries after 10 s on a server fault and after 1 s otherwise, so failures keep retrying
        // until a success arrives.
        delay(if (status.vibrate) 10000L else 1000L)
        viewModel.startLoading()
    }

    /** The answer to setting or clearing the phone (kind 1): the pair's second says it was a clearing. */
    private suspend fun applyUpdate(payload: ResultPair) {
        val pair = payload.value as Pair<*, *>
        val status = payload.config
        val response = pair.first as PhoneListBase?
        if (!status.notifyOnChange || response == null) {
            effects.emit(ErrorEvent(status))
            // After an ErrorEvent, mask 47 keeps every field except process, which is reset to
            // NONE.
            updateState { SberbankPhoneUiState.copy(it, null, null, false, null, PaymentAction.NONE, 0, 47) }
            return
        }
        val message = response.message
        // A server message takes precedence over the result check. In both cases the returned
        // list is still applied after the emit.
        if (message != null && message.length != 0) {
            effects.emit(ShowDialogMessage(message))
        } else if (response.success <= 0) {
            effects.emit(ShowDialogEffect(if (pair.second as Boolean) StringRes.CanNotDeletePhone else StringRes.CanNotSavePhone))
        }
        val phones = response.phones
        // With no phone list in the response, the list is reloaded instead of being changed here.
        if (phones == null) {
            viewModel.startLoading()
            return
        }
        val list = ArrayList<PhoneNumber>()
        for (phone in phones) {
            val number = phone.number
            if (number != null && number.length != 0) {
                list.add(phone)
            }
        }
        val formats = response.formats
        val map = LinkedHashMap<String, String>()
        // Null formats become the empty formats.
        if (formats != null) {
            for (entry in formats.entries) {
                val key = entry.key
                if (key != null && key.length != 0) {
                    map[entry.key] = entry.value
                }
            }
        }
        // Mask 44 keeps the VPN flag, loadStatus and progressMessage.
        updateState { SberbankPhoneUiState.copy(it, list.toPersistentList(), map, false, null, PaymentAction.NONE, 0, 44) }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> applyPhoneList(value as ResultPair)
            1 -> applyUpdate(value as ResultPair)
            // A new locale marks the list for loading again (mask 55 replaces only loadStatus).
            2 -> {
                value as Locale
                updateState { SberbankPhoneUiState.copy(it, null, null, false, LoadState.NONE, null, 0, 55) }
            }
            else -> {
                val vpnConnected = value as Boolean
                updateState { SberbankPhoneUiState.copy(it, null, null, vpnConnected, null, null, 0, 59) }
            }
        }
    }
}
