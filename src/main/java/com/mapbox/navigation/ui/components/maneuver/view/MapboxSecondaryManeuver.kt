/*
 * A text view that renders an optional secondary maneuver by joining its components' text, set up
 * like the primary maneuver view but with the secondary style ids. options pairs a style resource
 * with right and left exit icon sets, and renderManeuver reads it to style a separate
 * ManeuverTextView and load an exit background before writing the joined text here.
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
import app.options.SecondaryManeuverOptions

import app.text.ManeuverTextView

import app.model.SubManeuverModel

import java.util.Objects

class MapboxSecondaryManeuver(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {

    /**
     * Runs before options exists, because initializers run in declaration order, so the style id
     * is passed directly.
     */
    init {
        setTextAppearance(StyleIds.MapboxStyleSecondaryManeuver)
    }

    internal val options: SecondaryManeuverOptions =
        SecondaryManeuverOptions(
            styleRes = StyleIds.MapboxStyleSecondaryManeuver,
            style = ManeuverStyle(
                textAppearance = StyleIds.MapboxStyleExitTextForSecondary,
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
     * renders a secondary maneuver
     */
    fun renderManeuver(model: SubManeuverModel?) {
        val processor = ManeuverTextView(Objects.requireNonNull(context))
        processor.setTextAppearance(options.style.textAppearance)
        val exitIcon =
            processor.context.getDrawable(options.style.rightExit.background)
        val iconHeight = lineHeight
        // A null model or a null components list makes text null instead of a builder; otherwise
        // each component's text plus a space is appended, so "Exit" and "12" give "Exit 12 ".
        val text = model?.components?.fold(
            SpannableStringBuilder()
        ) { acc, manComponent ->
            acc.append(manComponent.text.value)
            acc.append(" ")
            acc
        }

        // isNullOrEmpty covers both the null case and an empty list, and either one keeps the
        // previously shown text.
        if (!text.isNullOrEmpty()) {
            setText(text)
        }
    }
}
