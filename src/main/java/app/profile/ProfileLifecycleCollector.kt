/*
 * Runs ProfileFlowCollector inside repeatOnLifecycle on the activity, so its collection starts on
 * each resume and is cancelled on each pause.
 */
package app.profile

import activities.profileData.ProfileDataActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class ProfileLifecycleCollector(private val activity: ProfileDataActivity, private val viewModel: ProfileDataViewModel) {

    // Collects the view model state only while the activity is resumed
    suspend fun collect(scope: CoroutineScope) {
        val lifecycleOwner = activity
        val state = Lifecycle.State.RESUMED
        val collector = ProfileFlowCollector(activity, viewModel)
        // This suspends until the activity is destroyed.
        lifecycleOwner.repeatOnLifecycle(state) { collector.collect(this) }
    }

}
