package maneuver

import app.model.ManeuverDistance
import app.model.ManeuverModel
import app.model.SubManeuverModel
import com.mapbox.geojson.Point

/**
 * One step of the route as the maneuver panel and its list of later steps show it: the main
 * instruction, the distance shown beside it, the optional second line, and the step's first point.
 */
class ManeuverItem(
    @JvmField val maneuver: ManeuverModel,
    @JvmField val distanceView: ManeuverDistance,
    @JvmField val subManeuver: SubManeuverModel?,
    @JvmField val shieldIcon: Point,
)
