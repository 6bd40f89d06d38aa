/*
 * Drives the turn-by-turn maneuver card of the navigation screen from a GraphHopper
 * InstructionList. setInstructions turns each instruction into a ManeuverItem, which holds the
 * maneuver type, modifier, localized action text, distance and start point. It keeps these items
 * in instructionStrItems in the same order as instructionList, fills the upcoming-maneuver adapter
 * and then calls updateCurrentInstruction. updateCurrentInstruction runs with each location, finds
 * the route segment nearest to it, shows the matching item on the card and passes the items after
 * it to the adapter. Because instructionList, instructionStrItems and currentInstruction are
 * shared between these calls, nothing is shown until setInstructions has built items.
 */
package app.navigation

import activities.BaseActivity
import activities.MainActivity
import android.location.Location
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.res.ids.ViewIds as LayoutIds
import app.ui.ActionClickListener2
import app.ui.LongClickDispatcher
import app.ui.TouchConsumer
import app.ui.ViewClickListener
import app.ui3.InsetsListener as MarginListener
import app.util2.ErrorReporter
import app.util2.MainThread
import app.util2.ErrorReporter as ViewUtil
import app.model.ManeuverDistance as DistanceItem
import app.model.ManeuverModel as ManeuverData
import maneuver.ManeuverItem
import app.model.SubManeuverModel as SubManeuver
import app.model.ManeuverModel.Text as TextSegment
import app.model.ManeuverModel.Component as WordList
import app.res.ids.StringRes as StringIds
import app.res.ids.DimenIds
import app.res.ids.StringRes
import app.res.ids.StyleRes as StyleIds
import app.res.ids.ViewIds
import com.graphhopper.util.Helper
import com.graphhopper.util.Instruction
import com.graphhopper.util.InstructionList
import com.mapbox.geojson.Point
import com.mapbox.navigation.ui.components.maneuver.view.MapboxManeuversList
import java.util.Locale
import java.util.UUID

/**
 * Builds the panel from the instructions container inside view. isInstructionsOpen and
 * openInstructionList set the starting visibility of the card and the upcoming list, and
 * size_speed_limit_min becomes the container's bottom margin through gpsSpeedHMargin.
 */
class ManeuverPanel(activity: MainActivity, view: ViewGroup, isInstructionsOpen: Boolean, openInstructionList: Boolean, size_speed_limit_min: Int) : MarginListener {
    val activity: BaseActivity = activity
    val instructionsContainer: ViewGroup
    val maneuverBinding: ManeuverBinding
    val maneuverAdapter: ManeuverAdapter
    /**
     * Built from the root layout, the maneuver card and the upcoming list, and shared with the
     * click listeners; its content is cast to CardView whenever the card is dimmed or lifted.
     */
    @JvmField val maneuverViews: ManeuverPanelBinding
    val iconList: View
    val instructionHint: TextView
    val instructionOpen: FrameLayout
    /**
     * Route currently shown; it is replaced only in setInstructions, which compares it with the
     * new list to skip rebuilding an unchanged route.
     */
    var instructionList: InstructionList? = null
    /**
     * Instruction last rendered on the card. It is null after resetInstruction, which makes the
     * next update redraw the card instead of only refreshing the distance.
     */
    var currentInstruction: Instruction? = null
    /**
     * Elevation given to the card once instructions exist; the card starts with, and falls back
     * to, elevation 0 and alpha 0.7.
     */
    @JvmField val elevationPx: Float
    /**
     * Five reusable distance items, one per band chosen in selectDistanceItem. Their value is
     * overwritten on every selection, so a returned item only holds its distance until the next
     * call.
     */
    val distanceNearItem: DistanceItem
    val distanceFarItem: DistanceItem
    val distanceMidItem: DistanceItem
    val distanceCloseItem: DistanceItem
    val distanceImmediateItem: DistanceItem
    /**
     * Formatter shared by every ManeuverItem built in setInstructions; it is created after the
     * last spacing set in init, 5.
     */
    val distanceView: DistanceFormatter

    /**
     * Action texts are read from resources on first use and then cached; NONE does no locking, so
     * they must only be read from one thread.
     */
    private val uTurnText by lazy(LazyThreadSafetyMode.NONE) { this.activity.resources.getString(StringRes.GH_turn_u_turn) }
    private val keepText by lazy(LazyThreadSafetyMode.NONE) { this.activity.resources.getString(StringRes.GH_keep_on_right_or_left) }
    private val uTurnAltText by lazy(LazyThreadSafetyMode.NONE) { this.activity.resources.getString(StringRes.GH_turn_u_turn) }
    private val keepRightText by lazy(LazyThreadSafetyMode.NONE) { this.activity.resources.getString(StringRes.GH_keep_on_right) }
    private val slightLeftText by lazy(LazyThreadSafetyMode.NONE) { this.activity.resources.getString(StringRes.GH_turn_slight_left) }
    private val leftText by lazy(LazyThreadSafetyMode.NONE) { this.activity.resources.getString(StringRes.GH_turn_left) }
    private val sharpLeftText by lazy(LazyThreadSafetyMode.NONE) { this.activity.resources.getString(StringRes.GH_turn_sharp_left) }
    private val rightText by lazy(LazyThreadSafetyMode.NONE) { this.activity.resources.getString(StringRes.GH_turn_right) }
    private val slightRightText by lazy(LazyThreadSafetyMode.NONE) { this.activity.resources.getString(StringRes.GH_turn_slight_right) }
    private val sharpRightText by lazy(LazyThreadSafetyMode.NONE) { this.activity.resources.getString(StringRes.GH_turn_sharp_right) }
    private val uTurnRightText by lazy(LazyThreadSafetyMode.NONE) { this.activity.resources.getString(StringRes.GH_turn_u_turn) }
    private val continueText by lazy(LazyThreadSafetyMode.NONE) { this.activity.resources.getString(StringRes.GH_continue_on_street) }
    private val arriveText by lazy(LazyThreadSafetyMode.NONE) { this.activity.resources.getString(StringRes.GH_finish) }
    private val departText by lazy(LazyThreadSafetyMode.NONE) { this.activity.resources.getString(StringRes.GH_start) }
    private val roundaboutText by lazy(LazyThreadSafetyMode.NONE) { this.activity.resources.getString(StringRes.GH_roundabout) }
    private val exitRoundaboutText by lazy(LazyThreadSafetyMode.NONE) { this.activity.resources.getString(StringRes.GH_turn_round_234) }

    /**
     * One item per instruction in instructionList order; updateCurrentInstruction finds an item by
     * the index of its instruction in instructionList.
     */
    val instructionStrItems = ArrayList<ManeuverItem>()

    init {
        val inflater = activity.layoutInflater
        val resources = activity.resources
        // The container gets its start, end and bottom margins from gpsSpeedHMargin with no extra
        // start margin; setMargins recomputes them later.
        instructionsContainer = view.findViewById<ViewGroup>(ViewIds.InstructionsContainer)
        gpsSpeedHMargin(activity, instructionsContainer, 0, size_speed_limit_min)
        instructionsContainer.visibility = View.VISIBLE

        // every view of the maneuver layout is required, the first missing one is reported
        var missingId = LayoutIds.laneGuidanceRecycler
        var maneuverCard: CardView? = null
        var maneuverList: MapboxManeuversList? = null
        if (ViewBindings.findChildViewById<RecyclerView>(instructionsContainer, missingId) != null) {
            missingId = LayoutIds.mainManeuverLayout
            if (ViewBindings.findChildViewById<ConstraintLayout>(instructionsContainer, missingId) != null) {
                missingId = LayoutIds.maneuver
                maneuverCard = ViewBindings.findChildViewById(instructionsContainer, missingId)
                if (maneuverCard != null) {
                    missingId = LayoutIds.subManeuverLayout
                    if (ViewBindings.findChildViewById<ConstraintLayout>(instructionsContainer, missingId) != null) {
                        missingId = LayoutIds.upcomingManeuverRecycler
                        maneuverList = ViewBindings.findChildViewById(instructionsContainer, missingId)
                    }
                }
            }
        }
        // Either value being null means some lookup failed; fail reports the resource name, and
        // the NullPointerException stops construction.
        if (maneuverCard == null || maneuverList == null) {
            ErrorReporter.fail("Missing required view with ID: " + instructionsContainer.resources.getResourceName(missingId))
            throw NullPointerException()
        }

        // The cast requires the container to be a ConstraintLayout and throws ClassCastException
        // otherwise.
        val layout = instructionsContainer as ConstraintLayout
        maneuverViews = ManeuverPanelBinding(layout, maneuverCard, maneuverList)
        maneuverBinding = ManeuverBinding.bind(layout)
        maneuverAdapter = ManeuverAdapter(inflater)
        iconList = layout.findViewById<View>(ViewIds.IconList)
        instructionHint = layout.findViewById<TextView>(ViewIds.InstructionHint)

        // Vertical and not reversed, so the nearest upcoming maneuver is at the top.
        maneuverList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        maneuverList.adapter = maneuverAdapter

        val isDarkTheme = activity.isDarkTheme

        val maneuverClose = instructionsContainer.findViewById<ViewGroup>(ViewIds.ContainerClose)
        maneuverClose.setOnTouchListener(TouchConsumer(1))
        val closeButton = maneuverClose.findViewById<ImageView>(ViewIds.Close)
        instructionOpen = view.findViewById<FrameLayout>(ViewIds.InstructionOpen)
        closeButton.setOnClickListener(ViewClickListener(instructionOpen, activity, maneuverViews, 4))
        instructionOpen.setOnClickListener(ActionClickListener2(7, activity, maneuverViews))
        instructionOpen.setOnLongClickListener(LongClickDispatcher(activity, 2))
        maneuverCard.setOnClickListener(ViewClickListener(maneuverList, activity, iconList, 3))

        // Open state shows the card and hides the open button, and the list is shown with its
        // arrow turned 180 degrees only when openInstructionList is also true. Closed state hides
        // the card and the list and resets the arrow.
        if (isInstructionsOpen) {
            ViewUtil.setVisibility(View.GONE, instructionOpen)
            ViewUtil.setVisibility(View.VISIBLE, maneuverCard)
            if (openInstructionList) {
                ViewUtil.setVisibility(View.VISIBLE, maneuverList)
                iconList.rotation = 180F
            }
        } else {
            ViewUtil.setVisibility(View.VISIBLE, instructionOpen)
            ViewUtil.setVisibility(View.GONE, maneuverCard)
            ViewUtil.setVisibility(View.GONE, maneuverList)
            iconList.rotation = 0F
        }
        // The list arrow stays hidden in either state until setInstructions has built items.
        ViewUtil.setVisibility(View.GONE, iconList)
        elevationPx = resources.getDimension(DimenIds.elevation_for_instruction)
        // Dimmed, flat start state, which is the same state setInstructions restores when it
        // builds no items.
        maneuverCard.elevation = 0f
        maneuverCard.alpha = 0.7f
        // Turn icons on the card and in the adapter rows use a context themed for the activity's
        // dark or light theme.
        val themeId =
            if (isDarkTheme) StyleIds.MyStyleTurnIconManeuverDark else StyleIds.MyStyleTurnIconManeuverLight
        val context = ContextThemeWrapper(activity, themeId)

        maneuverBinding.turnIconManeuver.turnIconTheme = context
        maneuverAdapter.themeWrapper = context

        // Options for the distance formatters; each formatter below is created right after its
        // spacing is set.
        val formatterBuilder = DistanceFormatOptions()
        formatterBuilder.context = activity.applicationContext
        val locales = activity.resources.configuration.locales
        val locale = if (!locales.isEmpty() && locales.get(0) != null) locales.get(0) else Locale.getDefault()
        formatterBuilder.locale = locale
        formatterBuilder.spaceBeforeAfter = 50
        formatterBuilder.locale = ViewUtil.appLocale()
        formatterBuilder.maxLines = 2

        // one distance item per distance range, from far to immediate
        formatterBuilder.spaceBeforeAfter = 100
        distanceFarItem = DistanceItem(0.0, DistanceFormatter(formatterBuilder.toLocaleInfo()))
        formatterBuilder.spaceBeforeAfter = 50
        distanceMidItem = DistanceItem(0.0, DistanceFormatter(formatterBuilder.toLocaleInfo()))
        formatterBuilder.spaceBeforeAfter = 25
        distanceNearItem = DistanceItem(0.0, DistanceFormatter(formatterBuilder.toLocaleInfo()))
        formatterBuilder.spaceBeforeAfter = 10
        distanceCloseItem = DistanceItem(0.0, DistanceFormatter(formatterBuilder.toLocaleInfo()))
        formatterBuilder.spaceBeforeAfter = 5
        distanceImmediateItem = DistanceItem(0.0, DistanceFormatter(formatterBuilder.toLocaleInfo()))
        // Created with the spacing last set, 5, which is the same spacing the immediate band uses.
        distanceView = DistanceFormatter(formatterBuilder.toLocaleInfo())
    }

    /**
     * horizontalMargin pads the start of the open button and also becomes the panel's extra start
     * margin; verticalMargin becomes the panel's bottom margin.
     */
    override fun setMargins(
        margin_ui_width: Int,
        margin_ui_height: Int,
        horizontalMargin: Int,
        verticalMargin: Int,
        margin_ui_extra: Int
    ) {
        instructionOpen.apply {
            // Only the left padding changes; the other three sides keep their current values.
            setPadding(horizontalMargin, paddingTop, paddingRight, paddingBottom)
        }

        gpsSpeedHMargin(activity, instructionsContainer, horizontalMargin, verticalMargin)
    }

    /**
     * Clears the card texts and icon, hides the secondary line, restores two primary lines and
     * clears currentInstruction. The upcoming list is left as it is.
     */
    fun resetInstruction() {
        val instructionPrimary = maneuverBinding.primaryManeuver
        val instructionSecondary = maneuverBinding.secondaryManeuver
        val stepDistance = maneuverBinding.stepDistance
        val iconView = maneuverBinding.turnIconManeuver
        instructionPrimary.text = ""
        instructionPrimary.maxLines = 2
        instructionSecondary.text = ""
        ViewUtil.setVisibility(View.GONE, instructionSecondary)
        stepDistance.text = ""
        iconView.setImageResource(0)
        currentInstruction = null
    }

    /**
     * Returns the band item for the straight-line distance in metres from location to the
     * instruction's first point, with that distance stored in it. Bands are: above 1000 far, above
     * 500 mid, above 250 near, above 50 close, otherwise immediate. For example, 300 m gives
     * distanceNearItem and exactly 1000 m gives distanceMidItem.
     */
    fun selectDistanceItem(currentInstruction: Instruction, location: Location): DistanceItem  {
        val firstDistance = currentInstruction.points
        val nextLat = firstDistance.getLat(0)
        val nextLon = firstDistance.getLon(0)

        val distance = Helper.DIST_EARTH.calcDist(
            location.latitude,
            location.longitude,
            nextLat,
            nextLon
        )
        val distanceItem = if (distance > 1000.0) {
            distanceFarItem
        } else if (distance > 500.0) {
            distanceMidItem
        } else if (distance > 250.0) {
            distanceNearItem
        } else if (distance > 50.0) {
            distanceCloseItem
        } else distanceImmediateItem
        // The shared item is mutated and returned, so two calls in the same band return the same
        // object.
        distanceItem.value = distance
        return distanceItem
    }


    /**
     * Picks the instruction that matches location and renders it. It does nothing unless the card
     * is visible.
     */
    fun updateCurrentInstruction(location: Location?) {
        val maneuverCard = maneuverViews.content as CardView
        if (maneuverCard.isVisible) {

            val hint = instructionHint

            // Without a location nothing can be matched, so the card is cleared and the waiting
            // hint is shown.
            if (location == null) {
                resetInstruction()
                hint.setText(StringIds.GettingLocationMsg)
                ViewUtil.setVisibility(View.VISIBLE, hint)
                return
            }
            val instructionList = instructionList
            // A null or empty route also clears the card, and the route-not-found hint is shown
            // instead.
            if (instructionList.isNullOrEmpty()) {
                resetInstruction()
                hint.setText(StringRes.RouteNotFound)
                ViewUtil.setVisibility(View.VISIBLE, hint)
                return
            }
            // Both the route and the location are present, so the hint is hidden before the
            // search.
            ViewUtil.setVisibility(View.GONE, hint)

            val currentLat = location.latitude
            val currentLng = location.longitude

            var bestInstruction1: Instruction? = null
            val instructions = instructionList
            if (instructions.size != 0) {
                var instructionCounter = 0
                // Seed step: the first point of instruction 0 is both the best candidate so far
                // and the start of the first segment. The distances are normalized values that are
                // only compared with each other.
                val firstDistance = instructionList[instructionCounter].points
                var nextLat = firstDistance.getLat(0)
                var nextLon = firstDistance.getLon(0)
                var bestDistance = Helper.DIST_EARTH.calcNormalizedDist(
                    currentLat,
                    currentLng,
                    nextLat,
                    nextLon
                )
                var bestInstruction = 0

                // find the route segment closest to the current location
                if (instructions.size > 1) {
                    // Walks every point of every instruction in order. nextLat and nextLon hold
                    // the previous point, so each step measures the location against the segment
                    // from the previous point to the current one. This also covers the step from
                    // the last point of one instruction to the first point of the next.
                    for (i in 0 until instructions.size) {
                        val points = instructionList[i].points
                        val pointCount = points.size()
                        for (k in 0 until pointCount) {
                            val lat1 = points.getLat(k)
                            val lon1 = points.getLon(k)
                            // The seed point has no previous point, so it is skipped.
                            if (!(i == 0 && k == 0)) {
                                // validEdgeDistance tells whether the location projects onto the
                                // segment. If it does, the distance to the segment is used;
                                // otherwise the distance to the current point is used.
                                val distance =
                                    if (Helper.DIST_EARTH.validEdgeDistance(
                                            currentLat, currentLng,
                                            lat1, lon1,
                                            nextLat, nextLon
                                        )
                                    ) {
                                        Helper.DIST_EARTH.calcNormalizedEdgeDistance(
                                            currentLat, currentLng,
                                            lat1, lon1,
                                            nextLat, nextLon
                                        )
                                    } else Helper.DIST_EARTH.calcNormalizedDist(
                                        currentLat, currentLng,
                                        lat1, lon1
                                    )
                                // A segment ending at an instruction's first point (k == 0) leads
                                // to instruction i. A segment inside instruction i's points lies
                                // on i, so i + 1 is the upcoming maneuver. For example, a location
                                // nearest to the segment between points 2 and 3 of instruction 4
                                // selects instruction 5.
                                instructionCounter = if (k > 0) i + 1 else i
                                // Strict less-than keeps the earliest segment when two distances
                                // tie.
                                if (distance < bestDistance) {
                                    bestDistance = distance
                                    bestInstruction = instructionCounter
                                }
                            }
                            nextLat = lat1
                            nextLon = lon1
                        }
                    }
                }

                // The best distance is converted back to metres. A location more than 50 m from
                // every segment leaves bestInstruction1 null.
                val closestDistance = Helper.DIST_EARTH.calcDenormalizedDist(bestDistance)
                val isFarAway = closestDistance > 50.0
                if (!isFarAway) {
                    // i + 1 equals size when the nearest segment lies inside the last instruction,
                    // so it is clamped to that last index.
                    if (bestInstruction == instructions.size) bestInstruction -= 1
                    bestInstruction1 = instructionList[bestInstruction]
                }
            }
            // With no match within 50 m, the last instruction is shown.
            if (bestInstruction1 == null) {
                bestInstruction1 = instructionList.last()
            }
            val currentInstruction2 = this.currentInstruction
            val instructionPrimary = maneuverBinding.primaryManeuver
            val instructionSecondary = maneuverBinding.secondaryManeuver
            val stepDistance = maneuverBinding.stepDistance
            val iconView = maneuverBinding.turnIconManeuver
            if (currentInstruction2 != null) {
                // When the chosen instruction is the same as before and the upcoming list has
                // items, only the step distance is refreshed.
                if (currentInstruction2 == bestInstruction1) {
                    if (maneuverAdapter.itemCount != 0 && !instructionList.isEmpty()) {
                        stepDistance.setDistance(selectDistanceItem(currentInstruction2, location))
                        return
                    }
                } else if (currentInstruction2.points.size() > 0) {
                    // stay on the current instruction while still close to its start
                    val first = currentInstruction2.points
                    // The threshold is the current instruction's own distance, capped at 10 m. For
                    // example, with an instruction distance of 6 m, a location 4 m from its start
                    // keeps it shown while 8 m switches to the new one; with 40 m the threshold is
                    // 10 m.
                    val distance = Helper.DIST_EARTH.calcDist(
                        location.latitude,
                        location.longitude,
                        first.getLat(0),
                        first.getLon(0)
                    )
                    val d1 = currentInstruction2.distance
                    if (distance < if (d1 > 10.0) 10.0 else
                                    d1
                    ) return
                }
            }
            val currentInstruction = bestInstruction1
            // instructionStrItems runs parallel to instructionList, so the chosen instruction's
            // index finds its item. An index of -1, or one past the end of the items, gives null
            // and nothing is rendered.
            val position = instructionList.indexOf(currentInstruction)
            val maneuverItem = instructionStrItems.getOrNull(position)

            maneuverItem ?: return

            val maneuver = maneuverItem.maneuver
            val subManeuver = maneuverItem.subManeuver
            val distance = maneuverItem.distanceView

            // An item built with a street name carries a sub maneuver holding the action text. In
            // that case the primary line is cut to one line and the secondary line shows the
            // action. An item without a name shows the action alone on up to two lines.
            if (subManeuver?.components != null) {
                instructionPrimary.maxLines = 1
                instructionSecondary.visibility = View.VISIBLE
                instructionSecondary.renderManeuver(subManeuver)
            } else {
                instructionPrimary.maxLines = 2
                instructionSecondary.visibility = View.GONE
            }
            instructionPrimary.renderManeuver(maneuver)
            iconView.showTurnIcon(maneuver)
            stepDistance.setDistance(distance)
            // Stored so that the next update with the same instruction only refreshes the
            // distance.
            this.currentInstruction = currentInstruction

            // Sets the step distance to the live distance from location to the start of this
            // instruction, using the band item.
            stepDistance.setDistance(selectDistanceItem(currentInstruction, location))

            // The upcoming list gets only the items after the current one; subList is a view
            // backed by instructionStrItems.
            val subList = instructionStrItems.subList(position + 1, instructionStrItems.size)
            maneuverAdapter.submitItems(subList)
        }
    }

    /**
     * Replaces the route, rebuilds all items and then renders the current instruction for
     * location. It returns early when the old and new lists are both null or empty, are the same
     * object, or have the same size and equal name, sign, distance and time at every index.
     */
    fun setInstructions(instructionListNew: InstructionList?, location: Location?) {
        val instructionListOld = instructionList
        val a = instructionListOld.takeUnless { it.isNullOrEmpty() }
        when {
            a == null -> {
                val b = instructionListNew.takeUnless { it.isNullOrEmpty() }
                if (b == null) {
                    return
                }
            }
            a === instructionListNew -> return
            else -> {
                val sizeA = a.size
                // A null new list, or one of a different size, skips the comparison and counts as
                // changed.
                if (instructionListNew != null && sizeA == instructionListNew.size) {
                    var changed = false
                    for (i in 0 until sizeA) {
                        val instructionA = a[i]
                        val instructionB = instructionListNew[i]
                        if (instructionA.name != instructionB.name
                            || instructionA.sign != instructionB.sign
                            || instructionA.distance != instructionB.distance
                            || instructionA.time != instructionB.time
                        ) {
                            changed = true
                            break
                        }
                    }
                    if (!changed) return
                }
            }
        }
        instructionList = instructionListNew
        // Items are always rebuilt from scratch for the new list.
        instructionStrItems.clear()
        val iconList = iconList

        if (instructionListNew != null) {
            val subList = ArrayList<ManeuverItem>()
            // the distance shown for a step is the one of the instruction before it
            var prevInstruction = instructionListNew.getOrNull(0)
            val size = instructionListNew.size
            for (index in 0 until size) {
                val instruction = instructionListNew.getOrNull(index) ?: continue
                // The first instruction uses its own distance because prevInstruction starts at
                // index 0. For example, distances 120, 300 and 0 give items holding 120, 120 and
                // 300.
                val prevdistance = prevInstruction?.distance ?: 0.0
                val distanceItem =
                    DistanceItem(prevdistance, distanceView)

                val instructionStrBuilder = StringBuilder()

                // bearing stays 0 except for U-turns: 360 for U_TURN_UNKNOWN and 180 for
                // U_TURN_LEFT.
                var bearing = 0.0
                // Each sign yields a pair of maneuver type and modifier and appends the matching
                // localized action text. Signs not listed get an empty type, modifier and text.
                val step = when (instruction.sign) {
                    Instruction.U_TURN_UNKNOWN -> {
                        instructionStrBuilder.append(uTurnText)
                        bearing = 360.0
                        Pair("turn", "uturn")
                    }

                    Instruction.U_TURN_LEFT -> {
                        instructionStrBuilder.append(uTurnAltText)
                        bearing = 180.0
                        Pair("turn", "uturn")
                    }

                    Instruction.KEEP_LEFT,
                    Instruction.KEEP_RIGHT -> {
                        val type = if (instruction.sign == Instruction.KEEP_LEFT) {
                            instructionStrBuilder.append(keepText)
                            "slight left"
                        } else {
                            instructionStrBuilder.append(keepRightText)
                            "slight right"
                        }
                        Pair("fork", type)
                    }

                    Instruction.TURN_SLIGHT_LEFT,
                    Instruction.TURN_SLIGHT_RIGHT -> {
                        val turnType: String =
                            if (instruction.sign == Instruction.TURN_SLIGHT_LEFT) {
                                instructionStrBuilder.append(slightLeftText)
                                "slight left"
                            } else {
                                instructionStrBuilder.append(slightRightText)
                                "slight right"
                            }
                        Pair("turn", turnType)
                    }

                    Instruction.TURN_LEFT,
                    Instruction.TURN_RIGHT -> {
                        val turnType: String =
                            if (instruction.sign == Instruction.TURN_LEFT) {
                                instructionStrBuilder.append(leftText)
                                "left"
                            } else {
                                instructionStrBuilder.append(rightText)
                                "right"
                            }
                        Pair("turn", turnType)
                    }

                    Instruction.CONTINUE_ON_STREET -> {
                        instructionStrBuilder.append(continueText)
                        Pair("continue", "straight")
                    }

                    Instruction.TURN_SHARP_LEFT,
                    Instruction.TURN_SHARP_RIGHT -> {

                        val turnType: String =
                            if (instruction.sign == Instruction.TURN_SHARP_LEFT) {
                                instructionStrBuilder.append(sharpLeftText)
                                "sharp left"
                            } else {
                                instructionStrBuilder.append(sharpRightText)
                                "sharp right"
                            }

                        Pair("turn", turnType)
                    }

                    Instruction.U_TURN_RIGHT -> {
                        instructionStrBuilder.append(uTurnRightText)
                        Pair("turn", "uturn")
                    }

                    Instruction.FINISH,
                    102,
                    103 -> {
                        instructionStrBuilder.append(arriveText)
                        Pair("arrive", "straight")
                    }

                    Instruction.USE_ROUNDABOUT -> {
                        instructionStrBuilder.append(roundaboutText)
                        Pair("roundabout", "")
                    }

                    Instruction.LEAVE_ROUNDABOUT -> {
                        instructionStrBuilder.append(exitRoundaboutText)
                        Pair("exit roundabout", "straight")
                    }

                    Instruction.REACHED_VIA,
                    101 -> {
                        instructionStrBuilder.append(departText)
                        Pair("depart", "")
                    }

                    else -> {
                        Pair("", "").apply { instructionStrBuilder.append("") }
                    }
                }
                // With a non-empty street name, the name is the primary text and the action text
                // becomes a sub maneuver; otherwise the action text is primary and there is no sub
                // maneuver. Each model gets a fresh random id. Point.fromLngLat takes longitude
                // first, so the instruction's first point is passed as getLon then getLat.
                val maneuverItem = instruction.name.takeUnless { it.isNullOrEmpty() }?.let { text ->

                    ManeuverItem(
                        maneuver = ManeuverData(
                            id = UUID.randomUUID().toString(),
                            primaryText = text,
                            type = step.first,
                            degrees = bearing,
                            modifier = step.second,
                            components = listOf(WordList(TextSegment(text)))
                        ),
                        distanceView = distanceItem,
                        subManeuver = SubManeuver(
                            id = UUID.randomUUID().toString(),
                            primaryText = instructionStrBuilder.toString(),
                            components = listOf(WordList(TextSegment(instructionStrBuilder.toString())))
                        ),

                        shieldIcon = Point.fromLngLat(
                            instruction.points.getLon(0),
                            instruction.points.getLat(0)
                        )
                    )
                } ?: ManeuverItem(
                    maneuver = ManeuverData(
                        id = UUID.randomUUID().toString(),
                        primaryText = instructionStrBuilder.toString(),
                        type = step.first,
                        degrees = bearing,
                        modifier = step.second,
                        components = listOf(WordList(TextSegment(instructionStrBuilder.toString())))
                    ),
                    distanceView = distanceItem,
                    subManeuver = null,
                    shieldIcon = Point.fromLngLat(
                        instruction.points.getLon(0),
                        instruction.points.getLat(0)
                    )
                )
                // Items are added in list order, so their indexes match instructionList as
                // updateCurrentInstruction requires.
                subList.add(maneuverItem)
                prevInstruction = instruction
            }

            // Only a non-empty result lifts the card, to full opacity and elevationPx after 100
            // ms. The list arrow is also shown, and the current instruction is rendered right
            // away.
            if (subList.isNotEmpty()) {

                instructionStrItems.addAll(subList)
                maneuverAdapter.submitItems(instructionStrItems)
                MainThread.postDelayed2(100L) {
                    val maneuverCard = maneuverViews.content as CardView
                    maneuverCard.alpha = 1f
                    maneuverCard.elevation = elevationPx
                }
                ViewUtil.setVisibility(View.VISIBLE, iconList)
                updateCurrentInstruction(location)
                return
            }
        }
        // With no items, the card is cleared, the emptied list is handed to the adapter, and the
        // card returns to its dimmed, flat state with the arrow hidden.
        resetInstruction()
        maneuverAdapter.submitItems(instructionStrItems)
        val maneuverCard = maneuverViews.content as CardView
        maneuverCard.alpha = 0.7f
        maneuverCard.elevation = 0f
        ViewUtil.setVisibility(View.GONE, iconList)
    }

    companion object {
        @JvmStatic
        fun gpsSpeedHMargin(activity: BaseActivity, group: ViewGroup, extraMargin: Int, bottomMargin: Int) {
            val resources = activity.resources
            val dimension = resources.getDimension(DimenIds.gps_margin_horizontal)
            val width = resources.getDimension(DimenIds.speed_limit_width).toInt() + dimension + extraMargin
            val endMargin = dimension + resources.getDimension(DimenIds.compass_view_size).toInt()
            // The cast requires margin-capable layout params; the params are set back on the group
            // so the new margins take effect.
            val ve = group.layoutParams as ViewGroup.MarginLayoutParams
            ve.height = ViewGroup.LayoutParams.WRAP_CONTENT
            ve.setMargins(width.toInt(), 0, endMargin.toInt(), bottomMargin)
            group.layoutParams = ve
        }
    }
}
