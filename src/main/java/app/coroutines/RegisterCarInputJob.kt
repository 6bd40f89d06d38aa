package app.coroutines

import activities.inputCar.RegisterInputCar.RegisterInputCarActivity
import app.data.ActivityEventHandler
import app.ui.EventHandler

/**
 * Collects one of the view model's flows into a handler of the activity, chosen by [ownerId].
 */
suspend fun registerCarInput(carInput: RegisterInputViewModel, activity: RegisterInputCarActivity, ownerId: Int) {
    // Id 0 collects the debounced query into the activity handler; any other
    // id collects stateFlow.
    if (ownerId == 0) {
        carInput.debouncedQuery.collect(
            ActivityEventHandler(6, activity, carInput)
        )
    } else {
        carInput.stateFlow.collect(
            EventHandler(activity, 7)
        )
    }
}
