package app.addcar

import activities.inputCar.AddInputCar.AddCarActivity
import app.data.ActivityEventHandler
import app.data.BatchResultTask
import app.tasks.ConnectWork
import app.ui.PhoneActivityAction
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
        // Results go to the activity's handler. This suspends until the result flow finishes.
        BatchResultTask(viewModel.state, ConnectWork(viewModel, null, 7))
            .collect(ActivityEventHandler(4, activity, viewModel))
    }

    private suspend fun confirm() {
        // Suspends for as long as the events flow is being collected.
        viewModel.events.flow.collect(PhoneActivityAction(activity, 5))
    }
}
