/*
 * Turns values from the flows started by CarsCollectionJob into UI state changes. Mode picks the
 * cast: 0 is a load result, 1 a locale, and 2 a VPN connection flag. Each branch updates
 * uiStateStore, then copies uiStateFlow's value into savedState under one key, so the saved copy
 * follows every change.
 */
package app.activity

import android.os.SystemClock
import app.res.ids.StringRes as CommonStrings
import java.util.Locale
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.model2.CarInfo
import app.tasks.ResultPair
import app.tasks.CachedDigestLoader
import app.res.ids.StringRes as UiStrings
class CarsFlowCollector(
    @JvmField
    val viewModel: CarsViewModel,
    @JvmField
    val mode: Int
) : FlowCollector<Any?> {

    suspend fun handleResult(result: ResultPair) {
        val cars = result.value as Array<CarInfo>?
        val config = result.config
        // Cars are shown only when the config's notifyOnChange is set. Otherwise the result takes
        // the error path below, even when cars are present.
        if (cars != null && config.notifyOnChange) {
            val list = cars.toMutableList()
            viewModel.uiStateStore.update {
                it.copy(cars = list.toPersistentList(), busy = EditMode.NONE, loadStatus = LoadState.LOADED)
            }
            viewModel.savedState["CAR_UI_STATE_TAG"] = viewModel.uiStateFlow.value
            return
        }
        val now = SystemClock.elapsedRealtime()
        // The error event is emitted at most once every five seconds.
        if (now >= CarsViewModel.nextErrorTime) {
            // nextErrorTime is read through the class, not the instance, so the throttle is
            // shared. For example, an error at 12000 ms blocks further events until 17000.
            CarsViewModel.nextErrorTime = 5000 + now
            viewModel.addEvents.emit(CarsErrorState(config))
        }
        viewModel.uiStateStore.update {
            it.copy(progressMessage = if (config.vibrate) UiStrings.ServerFaultMsg else CommonStrings.ConnectionError)
        }
        viewModel.savedState["CAR_UI_STATE_TAG"] = viewModel.uiStateFlow.value
        // Waits DEFAULT_TIMEOUT_MS when vibrate is set, otherwise RETRY_INTERVAL_MS, and then
        // restarts loading, so each failure schedules another attempt.
        delay(if (config.vibrate) CachedDigestLoader.DEFAULT_TIMEOUT_MS else CachedDigestLoader.RETRY_INTERVAL_MS)
        viewModel.startLoading()
    }

    public override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> handleResult(value as ResultPair)
            1 -> {
                val locale = value as Locale
                viewModel.uiStateStore.update {
                    it.copy(loadStatus = LoadState.NONE, progressMessage = 0)
                }
                viewModel.savedState["CAR_UI_STATE_TAG"] = viewModel.uiStateFlow.value
            }
            else -> {
                val vpnConnected = value as Boolean
                viewModel.uiStateStore.update {
                    it.copy(isVpnConnected = vpnConnected)
                }
                viewModel.savedState["CAR_UI_STATE_TAG"] = viewModel.uiStateFlow.value
            }
        }
    }
}
