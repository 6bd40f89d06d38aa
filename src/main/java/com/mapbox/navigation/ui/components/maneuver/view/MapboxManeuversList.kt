/*
 * A RecyclerView that tracks whether a flag-reset runnable is already posted, so a burst of
 * requestLayout calls queues at most one runnable.
 */
package com.mapbox.navigation.ui.components.maneuver.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class MapboxManeuversList(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs, 0) {

    companion object {

        const val NONE = 0
    }

    private var layoutPending = false

    override fun requestLayout() {
        super.requestLayout()
        // Every call still reaches super; the flag only stops extra runnables from being posted
        // until the queued one runs and clears it.
        if (!layoutPending) {
            layoutPending = true
            // posts only once until the posted runnable has run
            post { layoutPending = false }
        }
    }
}
