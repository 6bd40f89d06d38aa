package app.activity

import kotlinx.coroutines.CoroutineScope
import settings.Settings
import tasks.DefaultTrackers

class CarsCollectionJob(
    @JvmField
    val viewModel: CarsViewModel,
    @JvmField
    val mode: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Modes 0 to 2 suspend for as long as their flow is collected; any other mode emits one
     * ReloadEvent and returns.
     */
    public override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> viewModel.deleteEvents.collect(CarsFlowCollector(viewModel, 0))
            1 -> Settings.getSettings().collect(CarsFlowCollector(viewModel, 1))
            2 -> DefaultTrackers.vpnState.collect(CarsFlowCollector(viewModel, 2))
            else -> viewModel.addEvents.emit(ReloadEvent)
        }
    }
}
