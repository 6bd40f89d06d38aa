/*
 * A text view that renders a maneuver by joining the text of each model component into one string.
 * Its text appearance is set at construction, and options bundles a style resource with exit icon
 * sets for left and right exits. renderManeuver reads options.style to style a separate
 * ManeuverTextView and load an exit background drawable, then writes only the joined text to this
 * view.
 */
package com.mapbox.navigation.ui.components.maneuver.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import app.res3.DrawableIds
import app.res.ids.StyleRes as StyleIds
import app.options.ExitIconSet
import app.options.ManeuverStyle
import app.options.PrimaryManeuverOptions

import app.text.ManeuverTextView

import app.model.ManeuverModel

import java.util.Objects

class MapboxPrimaryManeuver(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {

    /**
     * Runs before options is initialized, since Kotlin runs initializers in declaration order, so
     * the style id is passed directly instead of through options.styleRes.
     */
    init {
        setTextAppearance(StyleIds.MapboxStylePrimaryManeuver)
    }

    internal val options: PrimaryManeuverOptions =
        PrimaryManeuverOptions(
            styleRes = StyleIds.MapboxStylePrimaryManeuver,
            style = ManeuverStyle(
                textAppearance = StyleIds.MapboxStyleExitTextForPrimary,
                rightExit = ExitIconSet(
                    background = DrawableIds.mapbox_exit_board_background,
                    leftFollowing = DrawableIds.mapbox_ic_exit_arrow_right_mutcd,
                    leftPreceding = DrawableIds.mapbox_ic_exit_arrow_left_mutcd,
                    rightFollowing = DrawableIds.mapbox_ic_exit_arrow_right_mutcd
                ),
                leftExit = ExitIconSet(
                    background = DrawableIds.mapbox_exit_board_background,
                    leftFollowing = DrawableIds.mapbox_ic_exit_arrow_left_vienna,
                    leftPreceding = DrawableIds.mapbox_ic_exit_arrow_left_vienna,
                    rightFollowing = DrawableIds.mapbox_ic_exit_arrow_right_vienna
                )
            )
        )

    /**
     * Renders a maneuver
     */
    fun renderManeuver(model: ManeuverModel) {
        // requireNonNull throws NullPointerException if the view's context is null.
        val processor = ManeuverTextView(Objects.requireNonNull(context))
        processor.setTextAppearance(options.style.textAppearance)
        val exitIcon =
            processor.context.getDrawable(options.style.rightExit.background)
        val iconHeight = lineHeight

        // Each component's text is appended followed by a space, so components "Main" and "St"
        // produce "Main St " with a trailing space.
        val text = model.components.fold(
            SpannableStringBuilder()
        ) { acc, manComponent ->
            acc.append(manComponent.text.value)
            acc.append(" ")
            acc
        }

        // An empty component list yields an empty builder, and then the previously shown text
        // stays on screen.
        if (text.isNotEmpty()) {
            setText(text)
        }
    }
}
