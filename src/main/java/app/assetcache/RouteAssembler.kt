package app.assetcache

import activities.BaseDriverActivity
import app.geo.MicroGeoPoint
import com.graphhopper.util.InstructionList
import com.graphhopper.util.shapes.GHPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import service.DriverService

/**
 * A route a screen asked the service for (DriverService.buildRoute): kind 3 along the order's own points, 4 from
 * the driver's position; the order and the caller's flags (bit 0 goes back with the answer).
 */
class CalcRequest(@JvmField val kind: Int, @JvmField val orderId: String, @JvmField val flags: Int)

/**
 * RouteSearch's result on the main thread: every bound screen gets the route found through the guide points
 * (onOrderUpdated, with the legs' instructions when they were asked for and where each guide point starts), or,
 * when no leg gave a point, hears that the route is delayed.
 */
class RouteAssembler(
    private val service: DriverService,
    private val request: CalcRequest,
    private val guidePoints: Array<MicroGeoPoint>,
    private val route: Array<MicroGeoPoint>,
    private val instructions: ArrayList<InstructionList>,
    private val offsets: IntArray?,
    private val captureInstructions: Boolean
) {
    fun invoke() {
        if (route.isEmpty()) {
            delayRoute(service, request)
            return
        }
        for (i in service.activityRefs.indices.reversed()) {
            val activity = service.activityRefs[i].get() as BaseDriverActivity?
            if (activity != null && !activity.destroyed) {
                activity.onOrderUpdated(request.kind, request.orderId, guidePoints, route,
                    if (captureInstructions) instructions else ArrayList<InstructionList>(), offsets ?: IntArray(0), (request.flags and 1) != 0)
            }
        }
    }
}

/** The bound screens hear that the route is delayed: they ask again later. */
fun delayRoute(service: DriverService, request: CalcRequest) {
    for (i in service.activityRefs.indices.reversed()) {
        val activity = service.activityRefs[i].get() as BaseDriverActivity?
        if (activity != null && !activity.destroyed) {
            activity.onOrderDelayed(request.kind, request.orderId, (request.flags and 1) != 0)
        }
    }
}

/**
 * The graph gave no route through the guide points (no road near a point, no connection, a failure while
 * routing, reported already): the route is delayed on every bound screen.
 */
suspend fun routeWithFallback(request: CalcRequest, service: DriverService, guidePoints: Array<MicroGeoPoint>,
                              blockedPoints: Array<MicroGeoPoint>, preferredPoints: Array<MicroGeoPoint>, segmentPoints: List<GHPoint>,
                              inGraph: Boolean, failed: Boolean) {
    withContext(Dispatchers.Main) { delayRoute(service, request) }
}
