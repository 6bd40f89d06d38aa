/*
 * A text view whose only behavior is applying the sub-maneuver text appearance once at
 * construction; any text or later styling comes from callers.
 */
package com.mapbox.navigation.ui.components.maneuver.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import app.res.ids.StyleRes as StyleIds
/**
 * Renders the subManeuver
 */
class MapboxSubManeuver(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {

    init {
        setTextAppearance(StyleIds.MapboxStyleSubManeuver)
    }
}
