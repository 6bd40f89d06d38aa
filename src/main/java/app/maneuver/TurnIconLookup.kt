package app.maneuver

import app.model.TurnIconMap

/**
 * The turn icons of a TurnIconMap by the maneuver's (type, modifier) pair, with the types and
 * modifiers of maneuver instructions ("turn", "slight left", ...). A pair it does not hold takes
 * defaultIcon, the straight arrow.
 */
class TurnIconLookup(map: TurnIconMap) {
    val icons: Map<ManeuverTypeModifierPair, ManeuverIconEntry>
    val defaultIcon: ManeuverIconEntry? = ManeuverIconEntry(map.normalTurnStraight)

    init {
        val found = HashMap<ManeuverTypeModifierPair, ManeuverIconEntry>()
        fun put(type: String, modifier: String?, icon: Int) {
            found[ManeuverTypeModifierPair(type, modifier)] = ManeuverIconEntry(icon)
        }
        put("arrive", null, map.normalArrive)
        put("arrive", "left", map.normalArriveLeft)
        put("arrive", "right", map.normalArriveRight)
        put("arrive", "straight", map.normalArriveStraight)
        put("continue", null, map.normalContinue)
        put("continue", "uturn", map.normalContinueUturn)
        put("turn", "left", map.normalTurnLeft)
        put("turn", "right", map.normalTurnRight)
        put("turn", "straight", map.normalTurnStraight)
        put("turn", "slight left", map.normalTurnSlightLeft)
        put("turn", "slight right", map.normalTurnSlightRight)
        put("turn", "sharp left", map.keepTurnSharpLeft)
        put("turn", "sharp right", map.keepTurnSharpRight)
        put("turn", "uturn", map.normalUturn)
        put("depart", null, map.normalDepart)
        put("depart", "left", map.normalDepartLeft)
        put("depart", "right", map.normalDepartRight)
        put("depart", "straight", map.normalDepartStraight)
        put("end of road", "left", map.normalEndOfRoadLeft)
        put("end of road", "right", map.normalEndOfRoadRight)
        put("fork", null, map.normalFork)
        put("fork", "left", map.normalForkLeft)
        put("fork", "right", map.normalForkRight)
        put("fork", "straight", map.normalForkStraight)
        put("fork", "slight left", map.normalForkSlightLeft)
        put("fork", "slight right", map.normalForkSlightRight)
        put("merge", null, map.normalMerge)
        put("merge", "left", map.normalMergeLeft)
        put("merge", "right", map.normalMergeRight)
        put("merge", "slight left", map.normalMergeSlightLeft)
        put("merge", "slight right", map.normalMergeSlightRight)
        put("off ramp", null, map.normalOfframp)
        put("off ramp", "left", map.normalOfframpLeft)
        put("off ramp", "right", map.normalOfframpRight)
        put("off ramp", "straight", map.normalOfframpStraight)
        put("off ramp", "slight left", map.normalOfframpSlightLeft)
        put("off ramp", "slight right", map.normalOfframpSlightRight)
        put("on ramp", null, map.normalOnramp)
        put("on ramp", "left", map.normalOnrampLeft)
        put("on ramp", "right", map.normalOnrampRight)
        put("on ramp", "straight", map.normalOnrampStraight)
        put("on ramp", "sharp left", map.normalOnrampSharpLeft)
        put("on ramp", "sharp right", map.normalOnrampSharpRight)
        put("on ramp", "slight left", map.normalOnrampSlightLeft)
        put("on ramp", "slight right", map.normalOnrampSlightRight)
        // Every roundabout and rotary type takes the roundabout icons.
        for (type in arrayOf("roundabout", "roundabout turn", "exit roundabout", "rotary", "exit rotary")) {
            put(type, null, map.normalRoundabout)
            put(type, "left", map.normalRoundaboutLeft)
            put(type, "right", map.normalRoundaboutRight)
            put(type, "straight", map.normalRoundaboutStraight)
            put(type, "slight left", map.normalRoundaboutSlightLeft)
            put(type, "slight right", map.normalRoundaboutSlightRight)
            put(type, "sharp left", map.normalRoundaboutSharpLeft)
            put(type, "sharp right", map.normalRoundaboutSharpRight)
        }
        icons = found
    }
}
