/*
 * An AppCompatImageView subclass that passes 0 as its default style attribute and adds no behavior
 * of its own.
 */
package com.mapbox.navigation.ui.components.maneuver.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class MapboxLaneGuidance(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs, 0)
