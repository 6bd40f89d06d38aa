/*
 * Collects the view model's deleteEventFlow only while the activity is at least STARTED, handing
 * each event to an EventHandler built with code 4.
 */
package app.deleteaccount

import activities.deleteAccount.DeleteAccountActivity
import androidx.lifecycle.flowWithLifecycle
import app.ui.EventHandler

suspend fun lifecycleFlowCollectors(activity: DeleteAccountActivity, viewModel: DeleteAccountViewModel) {
    viewModel.deleteEventFlow
        .flowWithLifecycle(activity.lifecycle)
        .collect(EventHandler(activity, 4))
}
