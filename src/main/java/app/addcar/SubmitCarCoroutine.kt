package app.addcar

import activities.inputCar.AddInputCar.AddCarActivity
import app.ui.EventHandler
import kotlinx.coroutines.CoroutineScope

class SubmitCarCoroutine constructor(
    private val viewModel: AddCarViewModel,
    private val activity: AddCarActivity,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * mode 0 submits. Any other value collects confirmation events.
     */
    override suspend fun invoke(scope: CoroutineScope) = if (mode == 0) {
        submit()
    } else {
        confirm()
    }

    private suspend fun submit() {
        // Each checked car goes to the activity's handler, which sends it. This suspends until the flow
        // finishes.
        viewModel.state.collect(EventHandler(activity, 5))
    }

    private suspend fun confirm() {
        // Suspends for as long as the events flow is being collected.
        viewModel.carQueryFlow.collect(CarInputEventHandler(activity, viewModel))
    }
}
