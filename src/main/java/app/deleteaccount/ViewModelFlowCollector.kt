package app.deleteaccount

import android.os.SystemClock
import app.model2.AccountResponse
import app.model2.BadgeList
import app.res.ids.StringRes
import app.tasks.CachedDigestLoader
import app.tasks.ResultPair
import data2.DeleteOption
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mode 0 takes the account status answers, 1 the delete request's answers, 2 settings changes and
 * any other mode the VPN state; each casts its value to that type.
 */
class ViewModelFlowCollector(
    @JvmField val viewModel: DeleteAccountViewModel,
    @JvmField val mode: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> onStatus(value as ResultPair)
            1 -> onDeleted(value as ResultPair)
            2 -> viewModel.updateState { it.copy(loadStatus = LoadState.NONE) }
            else -> viewModel.updateState { it.copy(isVpnConnected = value as Boolean) }
        }
    }

    private suspend fun onStatus(result: ResultPair) {
        val badges = result.value as BadgeList?
        val config = result.config
        if (badges != null && config.notifyOnChange) {
            val options = (badges.content ?: emptyArray()).map { DeleteOption(it.name, it.text, it.value, false) }
            viewModel.updateState { it.copy(loadStatus = LoadState.LOADED, content = options.toPersistentList()) }
            return
        }
        viewModel.updateState { it.copy(loadStatus = LoadState.ERROR) }
        showError(config.vibrate)
        // The status is asked for again after a while; a cancelled collector skips it.
        delay(if (config.vibrate) CachedDigestLoader.DEFAULT_TIMEOUT_MS else CachedDigestLoader.RETRY_INTERVAL_MS)
        viewModel.deleteAccount()
    }

    private suspend fun onDeleted(result: ResultPair) {
        val response = result.value as AccountResponse?
        val config = result.config
        if (response != null && config.notifyOnChange && response.success > 0) {
            viewModel.updateState { it.copy(deleteState = DeleteState.DELETED) }
            viewModel.deleteEvents.emit(DeleteAccountStatus(response.status, config))
            return
        }
        viewModel.updateState { it.copy(deleteState = DeleteState.NONE) }
        val message = response?.message
        if (config.notifyOnChange && !message.isNullOrEmpty()) viewModel.deleteEvents.emit(ErrorMessage(message))
        else showError(config.vibrate)
    }

    /** A failed request is shown at most once every five seconds. */
    private suspend fun showError(serverFault: Boolean) {
        val now = SystemClock.elapsedRealtime()
        if (now < nextErrorTime) return
        nextErrorTime = now + 5000L
        val vpnHint = !serverFault && viewModel.uiStateFlow.value.isVpnConnected
        viewModel.deleteEvents.emit(DeleteAccountError(if (serverFault) StringRes.ServerFaultMsg else StringRes.ConnectionError, vpnHint))
    }

    companion object {
        @JvmField var nextErrorTime = 0L
    }
}
