/*
 * Runs a BackgroundTasks block for the activity each time it reaches STARTED and cancels it when
 * the activity stops; collect suspends until the activity is destroyed.
 */
package app.ui

import activities.DesiredAddressActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.tasks.BackgroundTasks
import kotlinx.coroutines.CoroutineScope

class DesiredAddressCollector(val activity: DesiredAddressActivity) {
    suspend fun collect() { this.activity.repeatOnLifecycle(Lifecycle.State.STARTED, @Suppress("UNCHECKED_CAST") (BackgroundTasks(this.activity, null, 7) as suspend CoroutineScope.() -> Unit)) }
}
