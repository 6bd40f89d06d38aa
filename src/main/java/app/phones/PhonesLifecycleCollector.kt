package app.phones

import activities.phones.PhonesActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.EventHandler

suspend fun PhonesLifecycleCollector(activity: PhonesActivity) {
    // Collection starts on each start and is cancelled whenever the activity stops (a result that comes back before
    // the resume asks for the list again through it).
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        val viewModel: PhoneViewModel = activity.phonesViewModel
        viewModel.eventState.flowWithLifecycle(activity.lifecycle).collect(EventHandler(activity, 8))
    }
}
