/*
 * An image view that picks a turn icon drawable from a maneuver's type, modifier and angle and
 * shows it. options holds a TurnIconLookup built from a TurnIconMap that ties type and modifier
 * combinations to drawable ids, many of them shared. showTurnIcon looks up an entry, wraps the
 * outcome as an Expected value or UnrecognizedTurnException error, and on success loads the
 * drawable through turnIconTheme. Roundabout and rotary types derive their modifier from the
 * angle, while other types use the model's modifier and fall back to a default icon.
 */
package com.mapbox.navigation.ui.components.maneuver.view

import app.maneuver.ManeuverIconEntry
import app.maneuver.ManeuverTurnIcon
import app.maneuver.ManeuverTypeModifierPair
import app.maneuver.TurnIconLookup
import app.res2.DrawableIds
import app.res.ids.StyleRes as StyleIds
import kotlin.math.roundToInt
import kotlin.math.round

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory

import app.model.ManeuverModel
import app.model.TurnIconMap
import app.model.UnrecognizedTurnException

/**
 * Render the turn icon maneuver
 */
class MapboxTurnIconManeuver(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs, 0) {

    companion object {

        const val NONE = 0
    }

    /** The holder of the view's turn-icon options ([content]: a TurnIconLookup); kind and flag as the code gives them. */
    class MultiTypeHolder(@JvmField val kind: Int, @JvmField val flag: Boolean) {
        /**
         * Typed as Any?, so readers must cast it; showTurnIcon casts it to TurnIconLookup, and
         * storing any other type makes that cast throw ClassCastException.
         */
        @JvmField var content: Any? = null
    }

    /**
     * Drawables are resolved against this themed wrapper of the view's context, so assigning a new
     * wrapper changes icon theming from the next showTurnIcon call on; an icon already shown is
     * not reloaded.
     */
    var turnIconTheme: ContextThemeWrapper =
        ContextThemeWrapper(context, StyleIds.MapboxStyleTurnIconManeuver)

    /**
     * Built once per view with kind 22 and flag false, and its content is filled in within apply,
     * so the lookup is in place as soon as the property is assigned.
     */
    val options: MultiTypeHolder =
        MultiTypeHolder(
            22,
            false
        ).apply {
            // Several entries reuse one drawable, e.g. normalMergeLeft, normalOnrampLeft and
            // keepTurnLeft all point at mapbox_ic_turn_left, so changing that drawable changes
            // each of those maneuvers; how these names become lookup keys is decided inside
            // TurnIconLookup.
            content = TurnIconLookup(
                TurnIconMap(
                    normalArrive = DrawableIds.mapbox_ic_arrive,
                    normalArriveLeft = DrawableIds.mapbox_ic_arrive_left,
                    normalArriveRight = DrawableIds.mapbox_ic_arrive_right,
                    normalArriveStraight = DrawableIds.mapbox_ic_arrive_straight,
                    normalContinue = DrawableIds.mapbox_ic_turn_straight,
                    normalTurnLeft = DrawableIds.mapbox_ic_turn_left,
                    normalTurnRight = DrawableIds.mapbox_ic_turn_right,
                    normalTurnStraight = DrawableIds.mapbox_ic_turn_straight,
                    normalUturnLeft = DrawableIds.mapbox_ic_uturn,
                    normalTurnSlightLeft = DrawableIds.mapbox_ic_turn_slight_left,
                    normalTurnSlightRight = DrawableIds.mapbox_ic_turn_slight_right,

                    normalDepart = DrawableIds.mapbox_ic_depart,
                    normalDepartLeft = DrawableIds.mapbox_ic_depart_left,
                    normalDepartRight = DrawableIds.mapbox_ic_depart_right,
                    normalDepartStraight = DrawableIds.mapbox_ic_depart_straight,
                    normalEndOfRoadLeft = DrawableIds.mapbox_ic_end_of_road_left,
                    normalEndOfRoadRight = DrawableIds.mapbox_ic_end_of_road_right,
                    normalFork = DrawableIds.mapbox_ic_fork,
                    normalForkLeft = DrawableIds.mapbox_ic_fork_left,
                    normalForkRight = DrawableIds.mapbox_ic_fork_right,
                    normalForkStraight = DrawableIds.mapbox_ic_fork_straight,
                    normalForkSlightLeft = DrawableIds.mapbox_ic_fork_slight_left,
                    normalForkSlightRight = DrawableIds.mapbox_ic_fork_slight_right,
                    normalContinueUturn = DrawableIds.mapbox_ic_uturn,
                    normalMergeLeft = DrawableIds.mapbox_ic_turn_left,
                    normalMergeRight = DrawableIds.mapbox_ic_turn_right,
                    normalMerge = DrawableIds.mapbox_ic_turn_straight,
                    normalMergeSlightLeft = DrawableIds.mapbox_ic_turn_slight_left,
                    normalMergeSlightRight = DrawableIds.mapbox_ic_turn_slight_right,
                    normalUturn = DrawableIds.mapbox_ic_uturn,
                    normalOfframpLeft = DrawableIds.mapbox_ic_merge_left,
                    normalOfframpRight = DrawableIds.mapbox_ic_merge_right,
                    normalOfframpStraight = DrawableIds.mapbox_ic_turn_straight,
                    normalOfframpSlightLeft = DrawableIds.mapbox_ic_merge_slight_left,
                    normalOfframpSlightRight = DrawableIds.mapbox_ic_merge_slight_right,
                    normalOnrampLeft = DrawableIds.mapbox_ic_turn_left,
                    normalOnrampRight = DrawableIds.mapbox_ic_turn_right,
                    normalOnrampStraight = DrawableIds.mapbox_ic_turn_straight,
                    normalOnrampSharpLeft = DrawableIds.mapbox_ic_turn_sharp_left,
                    normalOnrampSharpRight = DrawableIds.mapbox_ic_turn_sharp_right,
                    normalOnrampSlightLeft = DrawableIds.mapbox_ic_turn_slight_left,
                    normalOnrampSlightRight = DrawableIds.mapbox_ic_turn_slight_right,
                    normalForkLeftUturn = DrawableIds.mapbox_ic_turn_left,
                    normalForkRightUturn = DrawableIds.mapbox_ic_turn_right,
                    normalForkStraightUturn = DrawableIds.mapbox_ic_turn_straight,
                    normalForkUturnSharpLeft = DrawableIds.mapbox_ic_turn_sharp_left,
                    normalForkUturnSharpRight = DrawableIds.mapbox_ic_turn_sharp_right,
                    normalForkUturnSlightLeft = DrawableIds.mapbox_ic_turn_slight_left,
                    normalForkUturnSlightRight = DrawableIds.mapbox_ic_turn_slight_right,
                    normalOfframp = DrawableIds.mapbox_ic_off_ramp,
                    normalOfframpUturnLeft = DrawableIds.mapbox_ic_off_ramp_left,
                    normalOfframpUturnRight = DrawableIds.mapbox_ic_off_ramp_right,
                    normalOfframpUturnSlightLeft = DrawableIds.mapbox_ic_off_ramp_slight_left,
                    normalOfframpUturnSlightRight = DrawableIds.mapbox_ic_off_ramp_slight_right,
                    normalOnramp = DrawableIds.mapbox_ic_on_ramp,
                    normalOnrampUTurnLeft = DrawableIds.mapbox_ic_turn_left,
                    normalOnrampUTurnRight = DrawableIds.mapbox_ic_turn_right,
                    normalOnrampUturnStraight = DrawableIds.mapbox_ic_turn_straight,
                    normalOnrampUTurnSlightLeft = DrawableIds.mapbox_ic_turn_slight_left,
                    normalOnrampUTurnSlightRight = DrawableIds.mapbox_ic_turn_slight_right,
                    normalOnrampUTurnSharpLeft = DrawableIds.mapbox_ic_turn_sharp_left,
                    normalOnrampUTurnSharpRight = DrawableIds.mapbox_ic_turn_sharp_right,
                    normalRamp = DrawableIds.mapbox_ic_ramp,

                    normalRoundabout = DrawableIds.mapbox_ic_rotary,
                    normalRoundaboutLeft = DrawableIds.mapbox_ic_rotary_left,
                    normalRoundaboutRight = DrawableIds.mapbox_ic_rotary_right,
                    normalRoundaboutStraight = DrawableIds.mapbox_ic_rotary_straight,
                    normalRoundaboutSlightLeft = DrawableIds.mapbox_ic_rotary_slight_left,
                    normalRoundaboutSlightRight = DrawableIds.mapbox_ic_rotary_slight_right,
                    normalRoundaboutSharpLeft = DrawableIds.mapbox_ic_rotary_sharp_left,
                    normalRoundaboutSharpRight = DrawableIds.mapbox_ic_rotary_sharp_right,

                    bidirectionalRoundabout = DrawableIds.mapbox_ic_roundabout,
                    bidirectionalRoundaboutLeft = DrawableIds.mapbox_ic_roundabout_left,
                    bidirectionalRoundaboutRight = DrawableIds.mapbox_ic_roundabout_right,
                    bidirectionalRoundaboutStraight = DrawableIds.mapbox_ic_roundabout_straight,
                    bidirectionalRoundaboutSlightLeft = DrawableIds.mapbox_ic_roundabout_slight_left,
                    bidirectionalRoundaboutSlightRight = DrawableIds.mapbox_ic_roundabout_slight_right,
                    bidirectionalRoundaboutSharpLeft = DrawableIds.mapbox_ic_roundabout_sharp_left,
                    bidirectionalRoundaboutSharpRight = DrawableIds.mapbox_ic_roundabout_sharp_right,
                    keepTurnLeft = DrawableIds.mapbox_ic_turn_left,
                    keepTurnRight = DrawableIds.mapbox_ic_turn_right,
                    keepTurnStraight = DrawableIds.mapbox_ic_turn_straight,
                    keepTurnSlightLeft = DrawableIds.mapbox_ic_turn_slight_left,
                    keepTurnSlightRight = DrawableIds.mapbox_ic_turn_slight_right,
                    keepTurnSharpLeft = DrawableIds.mapbox_ic_turn_sharp_left,
                    keepTurnSharpRight = DrawableIds.mapbox_ic_turn_sharp_right,
                    keepTurnUturnLeft = DrawableIds.mapbox_ic_uturn
                )
            )
        }

    /**
     * Shows the icon for the model's maneuver, or leaves the current drawable unchanged when none
     * is found; as it sets the drawable directly, it must run on the thread that owns the view.
     */
    fun showTurnIcon(model: ManeuverModel) {
        val type = model.type
        // Converted to Float because the roundabout branch divides and rounds it; the same Float
        // goes into the built ManeuverTurnIcon and into the error message.
        val degrees = model.degrees.toFloat()
        val modifier = model.modifier

        // Local function closing over type, degrees and modifier; it returns null only when no
        // entry, and for non-roundabout types no default either, is found.
        fun lookupIcon(): ManeuverIconEntry? {
            // Exact string matches: only these five types take the angle-based path, and any other
            // spelling, including a different case, goes to the modifier lookup below.
            return if (type.isNotEmpty() && (
                        type == "roundabout" ||
                                type == "roundabout turn" ||
                                type == "exit roundabout" ||
                                type == "rotary" ||
                                type == "exit rotary"
                        )
            ) {
                // roundabouts and rotaries take their modifier from the degrees, rounded to 45
                val mod: Float = round(degrees / 45f) * 45f

                // Shadows the model's modifier, so for roundabouts and rotaries the incoming
                // modifier is ignored. kotlin.math.round rounds ties to even: degrees 100 gives
                // 100/45 = 2.22, rounded to 2, times 45 = 90, so "right"; degrees 112.5 gives 2.5,
                // rounded to 2, also "right".
                val modifier = when (mod) {
                    // Both 0 and 45 map to sharp right while 315 and 360 map to sharp left, so an
                    // angle just under 22.5 and one at 360 land on opposite sides.
                    0f, 45f -> "sharp right"
                    90f -> "right"
                    135f -> "slight right"
                    180f -> "straight"
                    225f -> "slight left"
                    270f -> "left"
                    // Anything rounding outside 0..360, such as degrees 400 (400/45 = 8.89,
                    // rounded to 9, giving 405), matches no case and leaves the modifier null;
                    // this branch has no default fallback, so a missing pair returns null and ends
                    // in the error path.
                    315f, 360f -> "sharp left"
                    else -> null
                }

                (options.content as TurnIconLookup).icons[ManeuverTypeModifierPair(
                    type,
                    modifier
                )]
            } else {
                // The explicit return exits lookupIcon with the matched entry, or with defaultIcon
                // when the pair is not in the map, so these types reach the error path only if
                // that default is itself null.
                return (options.content as TurnIconLookup).icons[ManeuverTypeModifierPair(
                    type,
                    modifier
                )] ?: (options.content as TurnIconLookup).defaultIcon
            }
        }

        /**
         * builds the turn icon for the found entry.
         */
        val turnAngle = lookupIcon()?.let { icon ->
            ManeuverTurnIcon(
                degrees,
                false,
                icon.icon
            )
        }

        // Wraps the outcome so success and failure are handled in one fold: a built icon becomes a
        // value, and a null turnAngle, meaning lookupIcon found nothing, becomes an
        // UnrecognizedTurnException error whose message records the type, degrees and modifier.
        val expected: Expected<UnrecognizedTurnException, ManeuverTurnIcon> =
            turnAngle?.let {
                ExpectedFactory.createValue<UnrecognizedTurnException, ManeuverTurnIcon>(turnAngle)
            } ?: ExpectedFactory.createError<UnrecognizedTurnException, ManeuverTurnIcon>(
                UnrecognizedTurnException(
                    "Unrecognized turn " + type +
                            ", degrees " + degrees +
                            ", modifier " + modifier + ", " +
                            "drivingSide: "
                )
            )

        // The error branch does nothing, so an unrecognized turn keeps whatever drawable was shown
        // before; on success a null icon id also leaves it unchanged, otherwise the drawable is
        // loaded through turnIconTheme.
        expected.fold(
            {
            }, { turnIcon ->
                turnIcon.icon?.let { setImageDrawable(ContextCompat.getDrawable(turnIconTheme, it)) }
            }
        )
    }
}
