package app.profile

import activities.profileData.ProfileDataActivity
import androidx.core.app.ComponentActivity
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import app.res.ids.ActivityCollector

class ProfileFlowCollector(
    private val activity: ProfileDataActivity,
    private val viewModel: ProfileViewModel
) {
    suspend fun collect(scope: CoroutineScope) {
        val act: ComponentActivity = activity
        val lifecycle = act.lifecycle
        // flowWithLifecycle defaults to STARTED: upstream is collected only while the lifecycle is
        // at least started and is cancelled below that.
        val flow = viewModel.state.flowWithLifecycle(lifecycle)
        val collector = ActivityCollector(act, 9)
        flow.collect(collector)
    }
}
