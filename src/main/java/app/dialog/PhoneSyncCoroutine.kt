package app.dialog

import app.sound.Globals
import app.tasks.VpnMonitor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * One class for six coroutine bodies. kind: 0 collects the phone list results, 1 the update
 * results, 2 locale changes, 3 VPN status (kinds 0-3 suspend for as long as their flow is
 * collected), 4 emits StartEvent (the saved phone is cleared), any other value RefreshEvent (it is
 * loaded again).
 */
class PhoneSyncCoroutine(
    @JvmField val viewModel: PhoneViewModel,
    completion: Continuation<*>?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> (viewModel.sendFlow as SharedFlow<Any?>).collect(PhoneUpdateCollector(viewModel, 0))
            1 -> (viewModel.events as SharedFlow<Any?>).collect(PhoneUpdateCollector(viewModel, 1))
            2 -> Globals.getSettings().collect(PhoneUpdateCollector(viewModel, 2))
            3 -> VpnMonitor.DEFAULT_TRACKER_CONFIG.collect(PhoneUpdateCollector(viewModel, 3))
            4 -> (viewModel.effects as MutableSharedFlow<Any?>).emit(StartEvent)
            else -> (viewModel.effects as MutableSharedFlow<Any?>).emit(RefreshEvent)
        }
    }
}
