package app.ui

import activities.LoginActivity2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.connection.ResourceLookup

/**
 * While the login screen is started, its country row follows the regions the app knows: each
 * return to the screen fills the country spinner from the current table.
 */
class RepeatOnStartTask(
    private val activity: LoginActivity2,
    private val views: ProfileDialogViews
) {
    suspend fun run() {
        // Suspends until the activity is destroyed. The block runs each time the activity reaches
        // STARTED and is cancelled when it drops below.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val table = ResourceLookup.getCurrentTable()
            if (table != null) {
                LoginActivity2.showCountries(activity, views, -1, table)
            }
        }
    }
}
