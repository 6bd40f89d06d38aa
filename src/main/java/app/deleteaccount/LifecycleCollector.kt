package app.deleteaccount

import activities.deleteAccount.DeleteAccountActivity
import androidx.lifecycle.flowWithLifecycle
import app.ui.EventHandler

context(activity: DeleteAccountActivity, viewModel: DeleteAccountViewModel)
suspend fun lifecycleFlowCollectors() {
    // Collection stops when the lifecycle drops below STARTED and restarts when it returns, so
    // EventHandler does not receive events while the activity is stopped.
    viewModel.deleteEventFlow
        .flowWithLifecycle(activity.lifecycle)
        .collect(EventHandler(activity, 4))
}
