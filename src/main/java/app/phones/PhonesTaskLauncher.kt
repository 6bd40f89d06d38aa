package app.phones

import app.sound.Globals
import app.tasks.VpnMonitor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PhonesTaskLauncher(
    private val viewModel: PhoneViewModel,
    completion: Continuation<*>?,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Indices 0 to 2 each collect one source until it completes; any other index asks the screen
        // to load the list once.
        when (index) {
            0 -> viewModel.commandFlow.collect(PhonesPoller(viewModel, 0))

            1 -> {
                Globals.getSettings().collect(PhonesPoller(viewModel, 1))
            }

            2 -> {
                VpnMonitor.DEFAULT_TRACKER_CONFIG.collect(PhonesPoller(viewModel, 2))
            }

            else -> viewModel.eventFlow.emit(PhoneListRefresh)
        }
    }
}
