package app.coroutines

import activities.inputCar.RegisterInputCar.RegisterInputCarActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.tasks.BackgroundTask

/**
 * Runs the view model's task for the activity each time the activity is resumed.
 */
suspend fun collectWhenResumed(activity: RegisterInputCarActivity, viewModel: InputStateHolder) {
    // The task starts on every resume and is cancelled on pause; this call returns only after the
    // activity is destroyed.
    activity.repeatOnLifecycle(Lifecycle.State.RESUMED, BackgroundTask(viewModel, activity, null, 11))
}
