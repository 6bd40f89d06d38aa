/*
 * Gates a flow collector on the activity's location request: each value goes to upstream only
 * while locationState is REQUESTED, and is dropped otherwise. Index 0 casts values to City and any
 * other index casts them to Pair, so a wrong type throws.
 */
package app.ui

import activities.LoginActivity2
import app.connection.City
import kotlinx.coroutines.flow.FlowCollector as FlowCollector2
import app.tasks.RequestState

class ActivityGatedCollector(
    val upstream: FlowCollector2<Any?>,
    val activity: LoginActivity2,
    val index: Int
) : FlowCollector2<Any?> {

    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> {
                value as City
                if (activity.locationState === RequestState.REQUESTED) {
                    upstream.emit(value)
                }
            }

            else -> {
                value as Pair<*, *>
                if (activity.locationState === RequestState.REQUESTED) {
                    upstream.emit(value)
                }
            }
        }
    }
}
