/*
 * Applies three kinds of incoming values to the phone screen's state in the view model, chosen by
 * mode. Every update reads the current PhonesUiState, builds a copy and retries compareAndSet
 * until no concurrent write got in between, then writes uiStateFlow's value into savedState under
 * PHONE_UI_STATE_TAG. A successful load replaces the list and clears busy and message; a failed
 * one sets an error message, may emit an ErrorResult, waits, and calls loadPhones again, so
 * failures keep retrying.
 */
package app.phones

import android.os.SystemClock
import app.model2.PhoneNumber
import app.res.ids.StringRes as StringIds
import app.res.ids.StringRes
import app.tasks.ResultPair
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Mode 0 handles load results, 1 locale changes, 2 VPN connection changes.
class PhonesPoller(
    private val viewModel: PhoneViewModel,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val viewModel = this.viewModel
        when (this.mode) {
            0 -> {
                val resultPair = value as ResultPair
                val mutableStateFlow = viewModel.uiState
                val stateContainer = viewModel.savedState
                val uiStateFlow = viewModel.uiStateFlow
                val list = resultPair.value as Array<PhoneNumber>?
                val config = resultPair.config
                // Only a non-null array with notifyOnChange set counts as success; a null array,
                // or any result whose config has notifyOnChange false, takes the error path below.
                if (list != null && config.notifyOnChange) {
                    val phoneItems: MutableList<PhoneNumber> = ArrayList<PhoneNumber>(
                        java.util.Arrays.asList<PhoneNumber>(
                            *list
                        )
                    )
                    while (true) {
                        val uiState = mutableStateFlow.value as PhonesUiState
                        val newUiState = uiState.copy(
                            phones = phoneItems.toPersistentList(),
                            loadStatus = LoadState.LOADED,
                            busy = PhoneOperation.NONE,
                            progressMessage = 0
                        )
                        // If another writer changed the state after it was read, the loop rebuilds
                        // the copy from the newer value rather than overwriting it.
                        if (mutableStateFlow.compareAndSet(uiState, newUiState)) {
                            break
                        }
                    }
                    stateContainer["PHONE_UI_STATE_TAG"] = uiStateFlow.value
                    return
                } else {
                    // Report the error at most once every five seconds
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    // nextPollTime is read and written through PhoneViewModel, not this instance;
                    // e.g. an error at 12000 ms moves it to 17000, so one at 15000 emits nothing,
                    // yet the message and retry below still happen.
                    if (elapsedRealtime >= PhoneViewModel.nextPollTime) {
                        PhoneViewModel.nextPollTime = elapsedRealtime + 5000
                        viewModel.eventFlow.emit(ErrorResult(config))
                    }
                }

                while (true) {
                    val uiState2 = mutableStateFlow.value as PhonesUiState
                    val newUiState2 = uiState2.copy(
                        progressMessage = (if (config.vibrate) StringRes.ServerFaultMsg else StringIds.ConnectionError)
                    )
                    if (mutableStateFlow.compareAndSet(uiState2, newUiState2)) {
                        break
                    }
                }
                stateContainer["PHONE_UI_STATE_TAG"] = uiStateFlow.value
                // vibrate picks both the message and the wait: true gives ServerFaultMsg and 10 s,
                // false ConnectionError and 1 s; emit suspends for this delay, so this collector
                // takes no further value until it has asked for a reload.
                val duration: Duration = (if (config.vibrate) 10000 else 1000).toLong().milliseconds
                delay(duration)
                viewModel.loadPhones()
            }

            1 -> {
                val locale = value as Locale
                val mutableStateFlow3 = viewModel.uiState
                val stateContainer3 = viewModel.savedState
                val uiStateFlow3 = viewModel.uiStateFlow
                while (true) {
                    val uiState3 = mutableStateFlow3.value as PhonesUiState
                    // A locale change keeps the list, VPN flag, operation and message and only
                    // resets loadStatus to NONE.
                    val newUiState3 = uiState3.copy(loadStatus = LoadState.NONE)
                    if (mutableStateFlow3.compareAndSet(uiState3, newUiState3)) {
                        break
                    }
                }
                stateContainer3["PHONE_UI_STATE_TAG"] = uiStateFlow3.value
            }

            else -> {
                val z = value as Boolean
                val mutableStateFlow4 = viewModel.uiState
                val stateContainer4 = viewModel.savedState
                val uiStateFlow4 = viewModel.uiStateFlow
                while (true) {
                    val uiState4 = mutableStateFlow4.value as PhonesUiState
                    val newUiState4 = uiState4.copy(isVpnConnected = z)
                    if (mutableStateFlow4.compareAndSet(uiState4, newUiState4)) {
                        break
                    }
                }
                stateContainer4["PHONE_UI_STATE_TAG"] = uiStateFlow4.value
            }
        }
    }
}
