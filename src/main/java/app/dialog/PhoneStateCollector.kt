/*
 * A coroutine body that reads the activity view model's effects, limits them to the activity's
 * active lifecycle, and hands each value to an EventHandler.
 */
package app.dialog

import activities.sber.SberbankPhoneActivity
import androidx.lifecycle.flowWithLifecycle
import app.ui.EventHandler
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

// Collects the view model's effects while the activity's lifecycle is active.
class PhoneStateCollector(
    @JvmField val activity: SberbankPhoneActivity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.viewModel
        // With its default minimum state of STARTED, collection stops when the activity falls
        // below started and resumes when it starts again.
        val effects = (viewModel.effects as Flow<Any?>).flowWithLifecycle(activity.lifecycle)
        // collect suspends until the flow ends or the scope is cancelled.
        effects.collect(EventHandler(activity, 10))
    }
}
