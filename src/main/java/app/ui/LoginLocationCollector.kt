package app.ui

import activities.LoginActivity2
import android.os.SystemClock
import app.AppState
import android.view.View
import app.connection.City
import app.connection.ResourceLookup
import app.tasks.RequestState
import app.tasks.ResultPair
import kotlin.Unit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class LoginLocationCollector(
    private val activity: LoginActivity2,
    private val views: ProfileDialogViews,
    private val kind: Int,
) : FlowCollector<Any?> {

    private suspend fun handleLocation(value: ResultPair): Any {
        val controller = value.value as app.connection.Disposable?
        val outcome = value.config
        // A missing controller or a failed result resets the state to NONE. The views are
        // asked for again only while the form is shown.
        if (controller == null || !outcome.notifyOnChange) {
            activity.locationState = RequestState.NONE
            if (views.container.visibility == View.VISIBLE) {
                // Suspending here holds this collector for 5 s, so the next emission is not
                // handled until the refresh has run.
                delay(5000L)
                activity.requestLocation(true)
            }
            return Unit
        }
        // The state is marked REQUESTED before the request starts.
        activity.locationState = RequestState.REQUESTED
        activity.setupCountrySpinner(views.countrySpinner, views.countryContainer, controller, null, views.phoneField)
        // The fixes the regions were asked for (requestLocation) pick the table's current city.
        val now = SystemClock.elapsedRealtime()
        controller.update(AppState.clearStaleLocation(now), AppState.clearStaleLocationAlt(now))
        return Unit
    }

    private suspend fun handleEvent(event: City): Any {
        // With no current table the city event is dropped.
        val controller = ResourceLookup.getCurrentTable() ?: return Unit
        LoginActivity2.showCountries(activity, views, event.id, controller)
        return Unit
    }

    // kind selects which of the two flows this collector is attached to
    override suspend fun emit(value: Any?) {
        when (kind) {
            // A value of the wrong type for this kind throws ClassCastException.
            0 -> handleLocation(value as ResultPair)
            else -> handleEvent(value as City)
        }
    }
}
