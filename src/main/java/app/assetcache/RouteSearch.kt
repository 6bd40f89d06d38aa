/*
 * Builds a road route through the guide points by asking GraphHopper for one two-point leg at a
 * time. Each leg's geometry is stitched into a single point list, and each leg's instruction list
 * is collected. Any failed, empty or error-carrying leg abandons the whole search and hands every
 * input to routeWithFallback instead, while cancellation of the given scope stops it silently.
 * When every leg succeeds, the stitched points, instructions and offsets go to RouteAssembler on
 * the main dispatcher. The search returns Unit on every path except missing instructions, which
 * yield null.
 */
package app.assetcache

import app.App
import app.callbacks.CallbackHub
import app.geo.MicroGeoPoint
import app.util2.ErrorReporter
import com.graphhopper.GHRequest
import com.graphhopper.GHResponse
import com.graphhopper.GraphHopper
import com.graphhopper.util.InstructionList
import com.graphhopper.util.exceptions.ConnectionNotFoundException
import com.graphhopper.util.exceptions.PointDistanceExceededException
import com.graphhopper.util.exceptions.PointNotFoundException
import com.graphhopper.util.shapes.GHPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import service.DriverService

// 内容总结: GraphHopper 路径搜索：支持多中间点分段查询、方向约束、指令列表
class RouteSearch(
    private val guidePoints: Array<MicroGeoPoint>,
    private val ctx: CalcRequest,
    private val driverService: DriverService,
    private val blockedPoints: Array<MicroGeoPoint>,
    private val preferredPoints: Array<MicroGeoPoint>,
    private val graphHopper: GraphHopper,
    private val pointOffsets: IntArray?,
    private val sourceIndices: IntArray?,
    private val heading: Double,
    private val captureInstructions: Boolean,
    private val scope: CoroutineScope
) {

    suspend fun search(): Any? {
        val geoPoints = ArrayList<GHPoint>()
        for (pt in guidePoints) {
            geoPoints.add(GHPoint(pt.latitude, pt.longitude))
        }
        val pointCount = geoPoints.size
        // Fewer than two points cannot form a leg, so fallback gets an empty segment list and
        // false for both flags.
        if (pointCount < 2) {
            routeWithFallback(ctx, driverService, guidePoints, blockedPoints, preferredPoints, emptyList(), false, false)
            return Unit
        }

        val hopper = graphHopper
        val segmentPoints = ArrayList<GHPoint>()
        val routePoints = ArrayList<MicroGeoPoint>()
        val instructions = ArrayList<InstructionList>()
        // When pointOffsets is given, this is the same array, so the writes below are seen by
        // whoever passed it in.
        var offsets = pointOffsets
        // Source indices are only consulted when offsets exist, and both must be non-null for any
        // offset to be written.
        val sourceIdxMap = if (offsets == null) null else sourceIndices
        val lastIndex = pointCount - 1
        // Between iterations segmentPoints holds only the current leg start, so each request below
        // has exactly two points: that start and geoPoints[i].
        segmentPoints.add(geoPoints[0])

        for (i in 1..lastIndex) {
            segmentPoints.add(geoPoints[i])

            val resp: GHResponse = try {
                // The copy keeps the request's point list apart from segmentPoints, which is
                // shrunk after routing.
                val reqPoints = ArrayList(segmentPoints)
                // NaN marks a point without a heading constraint; only the first slot may receive
                // a heading below.
                val headings = MutableList(reqPoints.size) { Double.NaN }
                val req = GHRequest(reqPoints, headings)
                val headingVal = heading
                // The heading check and routing hold the GraphHopper instance's monitor, which
                // serialises them with any other code locking the same instance.
                synchronized(hopper) {
                    // A heading of exactly 0.0 skips the check. Otherwise the leg's first point
                    // takes headingVal only when hopper.j returns true for its coordinates, and a
                    // throw there is reported but does not stop routing.
                    if (headingVal != 0.0) {
                        val snapPt = reqPoints[0]
                        try {
                            if (hopper.j(snapPt.lat, snapPt.lon, App.headingCheckConfig)) {
                                headings.set(0, headingVal)
                            }
                        } catch (t: Throwable) {
                            ErrorReporter.reportError(t)
                        }
                        if (!scope.isActive) {
                            // Returning here leaves the synchronized block and the whole search,
                            // with no routing and no fallback.
                            return Unit
                        }
                    }
                    hopper.route(req)
                }
            } catch (e: Throwable) {
                when (e) {
                    is NullPointerException,
                    is IndexOutOfBoundsException -> {
                        // This flag is true when the top stack frame's class name contains
                        // "graphhopper"; an empty or missing trace counts as false.
                        val isGraphHopper = e.stackTrace?.takeIf { it.isNotEmpty() }?.let {
                            it[0].className?.contains("graphhopper") == true
                        } ?: false
                        ErrorReporter.reportError(e)
                        routeWithFallback(ctx, driverService, guidePoints, blockedPoints, preferredPoints, segmentPoints, isGraphHopper, true)
                        return Unit
                    }
                    is ConnectionNotFoundException,
                    is PointNotFoundException,
                    is PointDistanceExceededException -> {
                        // No-route and bad-point failures are not reported, and fallback gets
                        // false for its last flag, unlike the two reported branches.
                        routeWithFallback(ctx, driverService, guidePoints, blockedPoints, preferredPoints, segmentPoints, false, false)
                        return Unit
                    }
                    else -> {
                        ErrorReporter.reportError(e)
                        routeWithFallback(ctx, driverService, guidePoints, blockedPoints, preferredPoints, segmentPoints, false, true)
                        return Unit
                    }
                }
            }

            // Cancellation after routing drops the response without calling fallback.
            if (!scope.isActive) {
                return Unit
            }
            val errors = resp.errors
            // Response errors are mapped like thrown ones, but only the first one is inspected.
            if (errors != null && errors.isNotEmpty()) {
                val first = errors[0]
                if (first is ConnectionNotFoundException || first is PointNotFoundException || first is PointDistanceExceededException) {
                    routeWithFallback(ctx, driverService, guidePoints, blockedPoints, preferredPoints, segmentPoints, false, false)
                    return Unit
                } else {
                    ErrorReporter.reportError(first)
                    routeWithFallback(ctx, driverService, guidePoints, blockedPoints, preferredPoints, segmentPoints, false, true)
                    return Unit
                }
            } else if (resp.all.isEmpty()) {
                routeWithFallback(ctx, driverService, guidePoints, blockedPoints, preferredPoints, segmentPoints, false, false)
                return Unit
            } else {
                // Only the first alternative path is used.
                val path = resp.all[0]
                val pathPoints = path.points
                val ptCount = pathPoints.size()
                if (ptCount <= 0) {
                    routeWithFallback(ctx, driverService, guidePoints, blockedPoints, preferredPoints, segmentPoints, false, false)
                    return Unit
                } else if (ptCount > 1) {
                    // A leg whose path has 5 points adds its start followed by those 5 points to
                    // routePoints, leaving geoPoints[i] as the next start.
                    val segEnd = segmentPoints.removeAt(0)
                    routePoints.add(MicroGeoPoint(segEnd.lat, segEnd.lon))
                    for (j in 0 until ptCount) {
                        routePoints.add(MicroGeoPoint(pathPoints.getLat(j), pathPoints.getLon(j)))
                    }
                    if (offsets != null && sourceIdxMap != null && i < lastIndex) {
                        // Records where the next leg begins: with 6 points stitched so far,
                        // offsets[sourceIdxMap[i - 1]] becomes 6. The final leg writes nothing,
                        // and a single-point leg leaves its entry unchanged.
                        offsets[sourceIdxMap[i - 1]] = routePoints.size
                    }
                } else {
                    // A single-point path drops geoPoints[i], so the next leg starts again from
                    // the same point.
                    segmentPoints.removeAt(1)
                }
                val instrs = path.instructions
                // Null instructions end the search with null after the CallbackHub call, skipping
                // both fallback and assembly.
                if (instrs == null) {
                    CallbackHub.throwIllegalArgumentMsg("To access instructions you need to enable creation before routing")
                    return null
                }
                instructions.add(instrs)
            }
        }

        // The last remaining leg start closes the point list. With no stitched points, offsets is
        // cleared, so the assembler receives none.
        val result = if (routePoints.isNotEmpty()) {
            val lastPt = segmentPoints[0]
            routePoints.add(MicroGeoPoint(lastPt.lat, lastPt.lon))
            routePoints.toTypedArray()
        } else {
            offsets = null
            MicroGeoPoint.EMPTY
        }

        val uiDispatcher = Dispatchers.Main
        // The search suspends until RouteAssembler has run on the main dispatcher.
        withContext(uiDispatcher) {
            RouteAssembler(driverService, ctx, guidePoints, result, instructions, offsets, captureInstructions).invoke()
        }
        return Unit
    }
}
