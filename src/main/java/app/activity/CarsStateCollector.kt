/*
 * Feeds the view model's addEventState into an EventHandler for this activity, collecting only
 * while the activity's lifecycle is at least STARTED.
 */
package app.activity

import activities.cars.CarsActivity
import androidx.lifecycle.flowWithLifecycle
import app.ui.EventHandler

class CarsStateCollector(val activity: CarsActivity) {
    suspend fun collect() {
        activity.viewModel.addEventState
            .flowWithLifecycle(activity.lifecycle)
            .collect(
                EventHandler(activity, 3)
            )
    }

}
