package app.ui

import activities.LoginActivity2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * While the login screen is started, its country row follows the regions table: each reply of the
 * regions request (LoginCoroutine kind 0), including one that arrives after the screen opened, fills
 * the country spinner.
 */
class RepeatOnStartTask(
    private val activity: LoginActivity2,
    private val views: ProfileDialogViews
) {
    suspend fun run() {
        // Suspends until the activity is destroyed. The task runs each time the activity reaches
        // STARTED and is cancelled when it drops below.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { LoginCoroutine(0, activity, views).run() }
    }
}
