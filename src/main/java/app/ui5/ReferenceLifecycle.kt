/*
 * Starts a CoroutineTask for the model each time the activity reaches STARTED, cancels it when it
 * falls below, and suspends until the activity is destroyed.
 */
package app.ui5

import activities.references.ReferenceActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.tasks.CoroutineTask

public suspend fun ReferenceActivity.collectWhileStarted(model: CheckoutViewModel) {
    this.repeatOnLifecycle(Lifecycle.State.STARTED, CoroutineTask(model, this, null, 24))
}
