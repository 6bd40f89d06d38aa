/*
 * A text view that displays a ManeuverDistance using the formatter carried by that same distance.
 */
package com.mapbox.navigation.ui.components.maneuver.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import app.model.ManeuverDistance

/**
 * Shows the step distance
 */
class MapboxStepDistance(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {

    /**
     * set the distance
     */
    fun setDistance(distance: ManeuverDistance) {
        // The value is widened to Double before formatting, and the formatted result replaces the
        // whole text.
        val dst = distance.value.toDouble()
        text = distance.formatter.formatDistance(dst)
    }
}
