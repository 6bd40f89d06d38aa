package app.dialog

import android.os.SystemClock
import api.ApiEvents
import app.tasks.ConfigData
import app.tasks.ResultPair
import kotlin.coroutines.Continuation as Continuation2
import convert.PersistentCollections
import collections.linked.Defaults
import app.bridge.MultiAdapter
import intrinsics.UIColors
import app.model2.Contact
import app.model2.PhoneListBase
import app.model2.PhoneNumber
import kotlinx.collections.immutable.PersistentList as LoadableModels
import kotlinx.collections.immutable.persistentListOf
import results.ResultChecks
import scope.Delays
import kotlinx.coroutines.flow.FlowCollector as FlowCollector2
import strings.CommonMessages
import app.res.ids.PhoneMessages
import java.util.Arrays
import java.util.Locale

/**
 * Receives the values of one flow. kind picks the branch: 0 phone list results, 1 update results,
 * 2 locale changes, any other value VPN status.
 */
class PhoneUpdateCollector(
    @JvmField val viewModel: PhoneViewModel,
    @JvmField val kind: Int
) : FlowCollector2 {

    fun handleResult(payload: ResultPair, completion: Continuation2): Any? {
        val kind = this.kind
        val viewModel = this.viewModel
        when (kind) {
            0 -> {
                val readonlyState = viewModel.readonlyState
                val savedStateHandle = viewModel.savedStateHandle
                val mutableState = viewModel.mutableState
                val continuation: PhoneListContinuation
                // A set high bit marks a continuation that is being resumed. It is reused with the
                // bit cleared; otherwise a new one is made for a first call.
                if (completion is PhoneListContinuation && (completion.label and Int.MIN_VALUE) != 0) {
                    continuation = completion
                    continuation.label = completion.label - Int.MIN_VALUE
                } else {
                    continuation = PhoneListContinuation(this, completion)
                }
                val result = continuation.result
                val suspended = UIColors.COROUTINE_SUSPENDED
                val label = continuation.label
                val errorTime: Long
                val status: ConfigData
                // Labels: 0 first entry, 1 resumed after the error event emit, 2 resumed after the
                // retry delay.
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultChecks.throwOnFailure(result)
                            // After the delay the list is requested again, so failures keep
                            // retrying until a success arrives.
                            viewModel.requestPhones()
                            return Unit
                        }
                        MultiAdapter.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    errorTime = continuation.errorTime
                    status = continuation.status
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val contact = payload.value as Contact?
                    status = payload.status
                    // Both a contact and a successful status are needed. Anything else takes the
                    // error path below.
                    if (contact != null && status.notifyOnChange) {
                        val phones = contact.phones
                        val filteredPhones: Array<PhoneNumber?>?
                        if (phones != null) {
                            // Moves phones with a number to the front, keeping their order.
                            val length = phones.size
                            // Example: [A, null, B with "", C] ends as [A, C, B, null] with kept =
                            // 2, and [A, C] is copied out. The swaps reorder contact.phones in
                            // place.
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
                            // Nothing kept gives null, which becomes the empty list. Everything
                            // kept reuses the array without copying.
                            filteredPhones = if (kept == 0) null else if (kept == length) phones else Arrays.copyOf(phones, kept)
                        } else {
                            filteredPhones = null
                        }
                        val formats = contact.formats
                        val map = LinkedHashMap<String, String>()
                        for (entry in formats.entries) {
                            val key = entry.key
                            // Entries with a null or empty key are dropped; values are kept as
                            // they are.
                            if (key != null && key.length != 0) {
                                map[entry.key] = entry.value
                            }
                        }
                        // Compare-and-set loop: if another writer changed the state in between, it
                        // rebuilds from the new value and retries. Mask 4 keeps the VPN flag, sets
                        // loadStatus to LOADED, process to NONE and progressMessage to 0.
                        do {
                            val current = mutableState.value
                            val state = current as SberbankPhoneUiState
                            val phoneList = filteredPhones?.let { PersistentCollections.arrayToBankList(it) }
                                ?: persistentListOf()
                            val phoneFormats = PersistentCollections.toPhoneFormats(map)
                            val process = PaymentAction.NONE
                        } while (!mutableState.compareAndSet(
                                current,
                                SberbankPhoneUiState.copy(state, phoneList, phoneFormats, false, LoadState.LOADED, process, 0, 4)
                            )
                        )
                        // Runs after every state change in this class, always with the same tag.
                        savedStateHandle.set("SBER_PHONE_UI_STATE_TAG", readonlyState.source.value)
                        return Unit
                    }
                    // elapsedRealtime is monotonic, so changing the wall clock cannot skip or
                    // repeat the throttle.
                    errorTime = SystemClock.elapsedRealtime()
                    // Error events are emitted at most once every 500 ms.
                    if (errorTime >= PhoneViewModel.nextErrorTime) {
                        PhoneViewModel.nextErrorTime = 500 + errorTime
                        val effects = viewModel.effects
                        val errorEvent = ErrorEvent(status)
                        // Status and time are saved before suspending because a resume at label 1
                        // reads them back from the continuation.
                        continuation.status = status
                        continuation.errorTime = errorTime
                        continuation.label = 1
                        if (effects.emit(errorEvent, continuation) === suspended) {
                            return suspended
                        }
                    }
                }
                // Mask 31 keeps phones, formats, the VPN flag, loadStatus and process. Only
                // progressMessage changes: the server fault message or the connection error.
                do {
                    val current = mutableState.value
                } while (!mutableState.compareAndSet(
                        current,
                        SberbankPhoneUiState.copy(
                            current as SberbankPhoneUiState, null, null, false, null, null,
                            if (status.vibrate) PhoneMessages.ServerFaultMsg else CommonMessages.ConnectionError, 31
                        )
                    )
                )
                savedStateHandle.set("SBER_PHONE_UI_STATE_TAG", readonlyState.source.value)
                val events = ApiEvents.events
                // Retries after 10 s on a server fault and after 1 s otherwise.
                val delayMillis = if (status.vibrate) 10000L else 1000L
                // Status is cleared because the label 2 resume does not read it.
                continuation.status = null
                continuation.errorTime = errorTime
                continuation.label = 2
                if (Delays.delay(delayMillis, continuation) === suspended) {
                    return suspended
                }
                viewModel.requestPhones()
                return Unit
            }
            else -> {
                val readonlyState = viewModel.readonlyState
                val savedStateHandle = viewModel.savedStateHandle
                val mutableState = viewModel.mutableState
                val effects = viewModel.effects
                val continuation: PhoneUpdateContinuation
                // Same resume rule as kind 0: a set high bit means reuse the continuation with the
                // bit cleared.
                if (completion is PhoneUpdateContinuation && (completion.label and Int.MIN_VALUE) != 0) {
                    continuation = completion
                    continuation.label = completion.label - Int.MIN_VALUE
                } else {
                    continuation = PhoneUpdateContinuation(this, completion)
                }
                val result = continuation.result
                val suspended = UIColors.COROUTINE_SUSPENDED
                // Labels: 0 first entry, 1 after the message event, 2 after the resource message,
                // 3 after the error event.
                val label = continuation.label
                run stateUpdate@{
                    val response: PhoneListBase
                    if (label == 0) {
                        ResultChecks.throwOnFailure(result)
                        val pair = payload.value as Pair<*, *>
                        val status = payload.status
                        val first = pair.first as PhoneListBase?
                        if (!status.notifyOnChange || first == null) {
                            val errorEvent = ErrorEvent(status)
                            continuation.response = null
                            continuation.label = 3
                            if (effects.emit(errorEvent, continuation) !== suspended) {
                                return@stateUpdate
                            }
                            return suspended
                        }
                        response = first
                        val message = response.errorMessage
                        // A server message takes precedence over the result check. In both cases
                        // the returned list is still applied after the emit.
                        if (message != null && message.length != 0) {
                            val messageEvent = MessageEvent(message)
                            continuation.response = response
                            continuation.label = 1
                            if (effects.emit(messageEvent, continuation) === suspended) {
                                return suspended
                            }
                        } else if (response.result <= 0) {
                            val resourceEvent = ResourceMessageEvent(
                                if (pair.second as Boolean) PhoneMessages.CanNotDeletePhone
                                else PhoneMessages.CanNotSavePhone
                            )
                            continuation.response = response
                            continuation.label = 2
                            if (effects.emit(resourceEvent, continuation) === suspended) {
                                return suspended
                            }
                        }
                    } else {
                        if (label != 1 && label != 2) {
                            if (label == 3) {
                                ResultChecks.throwOnFailure(result)
                                return@stateUpdate
                            }
                            MultiAdapter.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        response = continuation.response
                        ResultChecks.throwOnFailure(result)
                    }
                    val phones = response.phones
                    // With no phone list in the response, the list is reloaded instead of being
                    // changed here.
                    if (phones != null) {
                        val list = ArrayList<PhoneNumber>()
                        for (phone in phones) {
                            if (phone != null) {
                                val number = phone.number
                                if (number != null && number.length != 0) {
                                    list.add(phone)
                                }
                            }
                        }
                        val formats = response.formats
                        val map: Map<*, *>
                        if (formats != null) {
                            val filteredFormats = LinkedHashMap<Any?, Any?>()
                            map = filteredFormats
                            for (entry in formats.entries) {
                                val key = entry.key as String?
                                if (key != null && key.length != 0) {
                                    filteredFormats[entry.key] = entry.value
                                }
                            }
                        } else {
                            // Null formats become the empty formats.
                            map = Defaults.EMPTY_FORMATS
                        }
                        do {
                            val current = mutableState.value
                            val state = current as SberbankPhoneUiState
                            val phoneList = PersistentCollections.listToBankList(list)
                            val process = PaymentAction.NONE
                        } while (!mutableState.compareAndSet(
                                current,
                                SberbankPhoneUiState.copy(
                                    state, phoneList, PersistentCollections.toPhoneFormats(map), false, null, process, 0, 44
                                )
                            )
                        )
                        savedStateHandle.set("SBER_PHONE_UI_STATE_TAG", readonlyState.source.value)
                        return Unit
                    }
                    viewModel.requestPhones()
                    return Unit
                }
                // Reached only after an ErrorEvent. Mask 47 keeps every field except process,
                // which is reset to NONE.
                do {
                    val current = mutableState.value
                } while (!mutableState.compareAndSet(
                        current,
                        SberbankPhoneUiState.copy(current as SberbankPhoneUiState, null, null, false, null, PaymentAction.NONE, 0, 47)
                    )
                )
                savedStateHandle.set("SBER_PHONE_UI_STATE_TAG", readonlyState.source.value)
                return Unit
            }
        }
    }

    override fun emit(value: Any?, continuation: Continuation2): Any? {
        when (kind) {
            // Kinds 0 and 1 share handleResult, which branches on kind itself.
            0 -> return handleResult(value as ResultPair, continuation)
            1 -> return handleResult(value as ResultPair, continuation)
            2 -> {
                val locale = value as Locale
                val viewModel = this.viewModel
                val mutableState = viewModel.mutableState
                do {
                    val current = mutableState.value
                } while (!mutableState.compareAndSet(
                        current,
                        SberbankPhoneUiState.copy(current as SberbankPhoneUiState, null, null, false, LoadState.NONE, null, 0, 55)
                    )
                )
                viewModel.savedStateHandle.set("SBER_PHONE_UI_STATE_TAG", viewModel.readonlyState.source.value)
                return Unit
            }
            else -> {
                val vpnConnected = value as Boolean
                val viewModel = this.viewModel
                val mutableState = viewModel.mutableState
                do {
                    val current = mutableState.value
                } while (!mutableState.compareAndSet(
                        current,
                        SberbankPhoneUiState.copy(current as SberbankPhoneUiState, null, null, vpnConnected, null, null, 0, 59)
                    )
                )
                viewModel.savedStateHandle.set("SBER_PHONE_UI_STATE_TAG", viewModel.readonlyState.source.value)
                return Unit
            }
        }
    }
}
