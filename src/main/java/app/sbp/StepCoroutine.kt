/*
 * Runs one job chosen by int. Values 0 to 2 collect a settings or tracker flow into a
 * StateCollector with the same index. Value 3 applies reducer entry 13 after 667 ms, and any other
 * value applies entry 14.
 */
package app.sbp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.connection.ResourceLookup
import app.sound.Globals
import app.tasks.VpnMonitor

class StepCoroutine(val viewModel: SbpViewModel, val int: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val sbpViewModel = this.viewModel
        when (this.int) {
            0 -> Globals.getSettings().collect(StateCollector(sbpViewModel, 0))
            1 -> ResourceLookup.getSettings().collect(StateCollector(sbpViewModel, 1))
            2 -> VpnMonitor.DEFAULT_TRACKER_CONFIG.collect(StateCollector(sbpViewModel, 2))
            3 -> {
                delay(667L)
                sbpViewModel.updateState(StateReducer.entries[13])
            }
            else -> {
                delay(667L)
                sbpViewModel.updateState(StateReducer.entries[14])
            }
        }
    }
}
