package app.ui

import activities.LoginActivity2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.tasks.BackgroundTask

class RepeatOnStartTask(
    private val activity: LoginActivity2,
    private val cb: ViewModel2
) {
    suspend fun run() {
        // Suspends until the activity is destroyed. The task runs each time the activity reaches
        // STARTED and is cancelled when it drops below.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, BackgroundTask(activity, cb, null, 7))
    }
}
