package app.coroutines

import activities.inputCar.RegisterInputCar.RegisterInputCarActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

/**
 * Runs the view model's collectors for the activity (registerCarInput 0 and 1) each time the
 * activity is resumed.
 */
suspend fun collectWhenResumed(activity: RegisterInputCarActivity, viewModel: RegisterInputViewModel) {
    // The task starts on every resume and is cancelled on pause; this call returns only after the
    // activity is destroyed.
    activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        launch { registerCarInput(viewModel, activity, 0) }
        launch { registerCarInput(viewModel, activity, 1) }
    }
}
