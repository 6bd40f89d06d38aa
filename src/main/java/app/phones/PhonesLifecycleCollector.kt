package app.phones

import activities.phones.PhonesActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.EventHandler

suspend fun PhonesLifecycleCollector(activity: PhonesActivity) {
    // Collection starts on each resume and is cancelled whenever the activity drops below RESUMED.
    activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        val viewModel: PhoneViewModel = activity.phonesViewModel
        viewModel.eventState.flowWithLifecycle(activity.lifecycle).collect(EventHandler(activity, 8))
    }
}
