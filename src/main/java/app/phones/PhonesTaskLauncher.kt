package app.phones

import app.sound.timing.LocaleSettings
import app.tasks.VpnMonitor

internal suspend fun PhonesTaskLauncher(index: Int, viewModel: PhoneViewModel) {
    // Indices 0 to 2 each collect one source until it completes; any other index emits
    // ContextOwner once.
    when (index) {
        0 -> viewModel.commandFlow.collect(PhonesPoller(viewModel, 0))

        1 -> {
            LocaleSettings.getSettings().collect(PhonesPoller(viewModel, 1))
        }

        2 -> {
            VpnMonitor.DEFAULT_TRACKER_CONFIG.collect(PhonesPoller(viewModel, 2))
        }

        else -> viewModel.eventFlow.emit(ContextOwner)
    }
}
