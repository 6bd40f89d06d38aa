package app.deleteaccount

import app.sound.SettingsSource
import engine.TrackerInitializationRegistryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Starts the collectors bound to the view model and emits an AccountEvent into its delete events.
fun CoroutineScope.launchAccountStateCollectors(viewModel: DeleteAccountViewModel) {
    // Each source runs in its own coroutine, since a collect on a flow that never completes
    // suspends forever and would block the sources after it.
    launch { viewModel.loadEvents.collect(ViewModelFlowCollector(viewModel, 0)) }
    launch {
        SettingsSource.getSettings().collect(ViewModelFlowCollector(viewModel, 2))
    }
    launch {
        TrackerInitializationRegistryImpl.events.collect(ViewModelFlowCollector(viewModel, 3))
    }
    // Emitted from its own coroutine so a suspending emit cannot hold up the collectors started
    // above.
    launch { viewModel.deleteEvents.emit(AccountEvent) }
}
