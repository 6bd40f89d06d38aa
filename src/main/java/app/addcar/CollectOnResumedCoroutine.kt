/*
 * Runs the add-car screen's two collectors only while the activity is resumed: repeatOnLifecycle
 * launches SubmitCarCoroutine in mode 0 and mode 1 on each resume, cancels both when the activity
 * leaves that state, and suspends until it is destroyed.
 */
package app.addcar

import activities.inputCar.AddInputCar.AddCarActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CollectOnResumedCoroutine constructor(
    private val activity: AddCarActivity,
    private val viewModel: AddCarViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            launch(block = SubmitCarCoroutine(viewModel, activity, 0))
            launch(block = SubmitCarCoroutine(viewModel, activity, 1))
        }
    }
}
