package app.deleteaccount

import app.sound.Globals
import app.tasks.VpnMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Starts the collectors bound to the view model and emits the status request (DeleteAccountRefresh) into its delete events.
fun CoroutineScope.launchAccountStateCollectors(viewModel: DeleteAccountViewModel) {
    // Each source runs in its own coroutine, since a collect on a flow that never completes
    // suspends forever and would block the sources after it.
    launch { viewModel.loadEvents.collect(ViewModelFlowCollector(viewModel, 0)) }
    launch { viewModel.refreshEvents.collect(ViewModelFlowCollector(viewModel, 1)) }
    launch {
        Globals.getSettings().collect(ViewModelFlowCollector(viewModel, 2))
    }
    launch {
        VpnMonitor.DEFAULT_TRACKER_CONFIG.collect(ViewModelFlowCollector(viewModel, 3))
    }
    // Emitted from its own coroutine so a suspending emit cannot hold up the collectors started
    // above.
    launch { viewModel.deleteEvents.emit(DeleteAccountRefresh) }
}
