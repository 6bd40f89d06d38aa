/*
 * Forwards each value of the view model's surnameText flow to an EventHandler bound to the
 * activity, for as long as the caller's coroutine runs.
 */
package app.profile

import activities.profileData.ProfileDataActivity
import androidx.activity.ComponentActivity
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import app.ui.EventHandler

class ProfileFlowCollector(
    private val activity: ProfileDataActivity,
    private val viewModel: ProfileDataViewModel
) {
    suspend fun collect(scope: CoroutineScope) {
        val act: ComponentActivity = activity
        val lifecycle = act.lifecycle
        // By default this pauses collection while the lifecycle is below STARTED.
        val flow = viewModel.surnameText.flowWithLifecycle(lifecycle)
        val collector = EventHandler(act, 9)
        flow.collect(collector)
    }
}
