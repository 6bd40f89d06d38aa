/*
 * Runs one of four coroutine bodies chosen by mode. Modes 0 to 2 collect a flow into a
 * CarsFlowCollector given that same mode. Any other mode emits a single CarsReloadState on
 * addEvents.
 */
package app.activity

import app.sound.Globals
import app.tasks.VpnMonitor
import kotlinx.coroutines.CoroutineScope

class CarsCollectionJob(
    @JvmField
    val viewModel: CarsViewModel,
    @JvmField
    val mode: Int
) : suspend (CoroutineScope) -> Unit {

    public override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> viewModel.deleteEvents.collect(CarsFlowCollector(viewModel, 0))
            1 -> Globals.getSettings().collect(CarsFlowCollector(viewModel, 1))
            2 -> VpnMonitor.DEFAULT_TRACKER_CONFIG.collect(CarsFlowCollector(viewModel, 2))
            else -> viewModel.addEvents.emit(CarsReloadState)
        }
    }
}
