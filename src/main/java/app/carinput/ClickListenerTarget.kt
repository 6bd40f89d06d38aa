/*
 * Runs one coroutine body chosen by mode. Modes 0 and 1 feed owner.lowerBound and owner.upperBound
 * results to a DefaultSettings collector of the same mode. Modes 2 and 3 forward settings and
 * tracker-config values, and any other mode posts a brands or colours request on carQueryFlow.
 */
package app.carinput

import app.sound.Globals
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.tasks.VpnMonitor

class ClickListenerTarget(
    private val owner: InputViewModel,
    completion: Continuation<*>?,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> owner.lowerBound.collect(DefaultSettings(0, owner))
            1 -> owner.upperBound.collect(DefaultSettings(1, owner))
            2 -> {
                Globals.getSettings().collect(DefaultSettings(2, owner))
                // Reaching this line means the collected flow completed, and this body treats that
                // as an error rather than a normal end.
                throw IllegalStateException("the flow ended")
            }

            3 -> {
                VpnMonitor.DEFAULT_TRACKER_CONFIG.collect(DefaultSettings(3, owner))
                throw IllegalStateException("the flow ended")
            }

            4 -> {
                val queryCount = (owner.carQueryFlow.subscriptionCount.value as Number).toInt()
                // Brands are marked LOADING only when carQueryFlow has at least one subscriber to
                // serve BrandsRequested; with zero subscribers nothing changes.
                if (queryCount > 0 && owner.hasPendingQuery()) {
                    owner.updateState {
                        it.copy(loadBrandsAndModels = LoadState.LOADING)
                    }
                    owner.carQueryFlow.emit(BrandsRequested)
                }
                Unit
            }

            else -> {
                val queryCount = (owner.carQueryFlow.subscriptionCount.value as Number).toInt()
                if (queryCount > 0 && owner.hasPendingColorQuery()) {
                    owner.updateState {
                        it.copy(loadColors = LoadState.LOADING)
                    }
                    owner.carQueryFlow.emit(ColorsRequested)
                }
            }
        }
    }
}
