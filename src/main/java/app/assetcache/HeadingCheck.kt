package app.assetcache

import com.graphhopper.GraphHopper
import com.graphhopper.routing.util.EdgeFilter

/**
 * Whether a road lies within maxDistance metres of the point, so that a heading given for it can
 * be tied to that road. Callers hold the hopper's lock.
 */
fun GraphHopper.j(lat: Double, lon: Double, maxDistance: Double): Boolean {
    val closest = locationIndex.findClosest(lat, lon, EdgeFilter.ALL_EDGES)
    return closest.isValid && closest.queryDistance <= maxDistance
}
