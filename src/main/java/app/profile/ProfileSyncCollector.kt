/*
 * Turns values from several flows into changes of the profile view model's UI state, with one
 * collector per flow and mode choosing how emit reads each value. Mode 0 reads an int of flags, 1
 * and 2 take load results for the profile and the nickname list, 3 takes a Locale, and any other
 * mode takes a Boolean VPN flag. Most branches then store the new state in the saved state handle
 * under REGISTER_UI_STATE_TAG. Failed loads share one 5-second error throttle in
 * ProfileDataViewModel.lastErrorTime, then wait and call the load again.
 */
package app.profile

import android.os.SystemClock
import app.model2.PersonalData
import app.res.ids.StringRes as StringIds
import app.res.ids.StringRes
import app.tasks.ResultPair
import java.util.Locale
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** Applies values from one of the profile flows, selected by [mode], to the view model's UI state. */
class ProfileSyncCollector(
    @JvmField val viewModel: ProfileDataViewModel,
    @JvmField val mode: Int,
) : FlowCollector<Any?> {

    /** Handles a profile (mode 1) or nickname (mode 2) load result, retrying after a failure. */
    suspend fun handleResult(result: ResultPair) {
        // Any mode other than 1 takes the nickname branch.
        when (mode) {
            1 -> {
                val profile = result.value as PersonalData?
                val config = result.config
                // A non-null profile counts as success only when notifyOnChange is set; otherwise
                // it falls through to the error path.
                if (profile != null && config.notifyOnChange) {
                    // Success returns right after updateState, so this path skips the saved-state
                    // write below.
                    viewModel.updateState(TextFieldStateUpdater(profile, 1))
                    return
                }
                // At most one error event every 5 seconds.
                val now = SystemClock.elapsedRealtime()
                // lastErrorTime is shared by both paths, so one error event covers profile and
                // nickname failures alike: a failure at 12000 ms sets 17000, one at 15000 emits
                // nothing, one at 17000 emits again.
                if (now >= ProfileDataViewModel.lastErrorTime) {
                    ProfileDataViewModel.lastErrorTime = 5000 + now
                    viewModel.surnameField.emit(ErrorState(config))
                }
                // vibrate picks the server-fault message together with the 10 s wait below;
                // otherwise the connection-error message and a 1 s wait.
                viewModel.mutableUiState.update {
                    (it as ProfileDataUiState).copy(progressMessage = if (config.vibrate) StringRes.ServerFaultMsg else StringIds.ConnectionError)
                }
                viewModel.savedStateHandle["REGISTER_UI_STATE_TAG"] = viewModel.uiState.value
                delay((if (config.vibrate) 10000 else 1000).toLong().milliseconds)
                // The load is started again after the wait, so a failing profile load is retried
                // as long as failures keep coming.
                viewModel.loadProfile()
            }
            else -> {
                val nicknames = result.value as Array<String?>?
                val config = result.config
                if (nicknames != null && config.notifyOnChange) {
                    // Null and empty names are dropped: ["a", null, "", "b"] becomes [a, b].
                    val validNicknames = ArrayList<String>()
                    for (nickname in nicknames) {
                        if (!nickname.isNullOrEmpty()) {
                            validNicknames.add(nickname)
                        }
                    }
                    viewModel.mutableUiState.update {
                        (it as ProfileDataUiState).copy(nicknames = validNicknames.toImmutableList(), loadNicknamesStatus = LoadState.LOADED)
                    }
                    viewModel.savedStateHandle["REGISTER_UI_STATE_TAG"] = viewModel.uiState.value
                    return
                }
                // At most one error event every 5 seconds.
                val now = SystemClock.elapsedRealtime()
                if (now >= ProfileDataViewModel.lastErrorTime) {
                    ProfileDataViewModel.lastErrorTime = 5000 + now
                    viewModel.surnameField.emit(ErrorState(config))
                }
                // Unlike the profile path, no progress message is set and the state is not saved
                // before the retry.
                delay((if (config.vibrate) 10000 else 1000).toLong().milliseconds)
                viewModel.loadNicknames()
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Only bit 2 (value 4) is read: flags 6 sets isLocked, flags 3 clears it.
                val flags = (value as Number).toInt()
                viewModel.mutableUiState.update { (it as ProfileDataUiState).copy(isLocked = (flags and 4) != 0) }
                viewModel.savedStateHandle["REGISTER_UI_STATE_TAG"] = viewModel.uiState.value
            }
            1 -> handleResult(value as ResultPair)
            2 -> handleResult(value as ResultPair)
            3 -> {
                // A locale change resets both load states.
                value as Locale
                viewModel.mutableUiState.update {
                    (it as ProfileDataUiState).copy(loadProfileStatus = LoadState.NONE, loadNicknamesStatus = LoadState.NONE)
                }
                viewModel.savedStateHandle["REGISTER_UI_STATE_TAG"] = viewModel.uiState.value
            }
            else -> {
                val vpnConnected = value as Boolean
                viewModel.mutableUiState.update { (it as ProfileDataUiState).copy(isVpnConnected = vpnConnected) }
                viewModel.savedStateHandle["REGISTER_UI_STATE_TAG"] = viewModel.uiState.value
            }
        }
    }
}
