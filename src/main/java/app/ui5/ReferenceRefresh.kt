/*
 * Sets the model's timing and currency from global values, then collects its amount flow only
 * while the activity is at least STARTED.
 */
package app.ui5

import activities.references.ReferenceActivity
import androidx.lifecycle.flowWithLifecycle
import app.LocalizedApplication
import app.util2.ErrorReporter

public suspend fun ReferenceActivity.refreshReferences(model: CheckoutViewModel) {
    val key = ErrorReporter.currentRange
    val currency = LocalizedApplication.scope

    key?.let { key ->
        if (key.steps.size() != 0) {
            model.timeoutMs = key.steps.get(0) * 2
        }

        if (key.borders.size() != 0) {
            // Must run after timeoutMs is set: a first step of 300 and border of 100 give
            // timeoutMs 600 and pollIntervalMs 700.
            model.pollIntervalMs = key.borders.get(0) + model.timeoutMs
        }
    }

    currency?.let {
        model.currency = it
    }

    model.amountState.flowWithLifecycle(lifecycle).collect(ReferenceEventCollector(this, 0))
}
