/*
 * Launches the account state collectors once in the given scope, then collects delete events each
 * time the activity is RESUMED, cancelling that collection whenever it leaves RESUMED.
 */
package app.deleteaccount

import activities.deleteAccount.DeleteAccountActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun repeatOnLifecycleFlowCollector(activity: DeleteAccountActivity, scope: CoroutineScope) {
    val viewModel = activity.viewModel
    scope.launch { launchAccountStateCollectors(viewModel) }
    activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        lifecycleFlowCollectors(activity, viewModel)
    }
}
