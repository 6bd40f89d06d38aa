package app.ui

import activities.RegisterActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.tasks.BackgroundTasks
import app.tasks.EventBus
import app.tasks.LinesEvent
import app.connection.ClosestIdFinder
import app.tasks.SuspendTask2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import util.PhoneEditTextExt

class RegisterLifecycleBlock(
    private val activity: RegisterActivity,
    private val phoneField: PhoneEditTextExt,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // Both tasks run concurrently in this scope.
        // The city found nearest the driver goes to the form (ResultCallback mode 1).
        val cityCallback = ResultCallback(phoneField, activity, 1)
        scope.launch {
            ClosestIdFinder.stateHolder.collect { city -> if (city != null) cityCallback.invoke(city) }
        }
        // The nickname lines the server sent (CoroutineTask 7) go to the form.
        scope.launch {
            EventBus.events.collect { event -> if (event is LinesEvent) activity.onNicknamesLoaded(event.lines) }
        }
        scope.launch(
            block = SuspendTask2(TaggedInvoker(activity, 6), null, 22) as suspend CoroutineScope.() -> Unit,
        )
        // The background tasks restart each time the activity reaches STARTED and are cancelled
        // below it. This call suspends until the activity is destroyed.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, BackgroundTasks(activity, null, 8) as suspend CoroutineScope.() -> Unit)
    }
}
