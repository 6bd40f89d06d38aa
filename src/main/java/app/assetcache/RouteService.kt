/*
 * Measures road distances for orders on a background worker and hands the measured batches back to
 * the service that asked for them. submitRoute and submitRouteWithResults store a request in the
 * shared fields while holding the results lock. They then post handler message 2 or 3, or they
 * start the worker when no handler exists yet. fetchRoute routes one order through GraphHopper,
 * and deliver applies a finished batch on the main thread. Batch lists come from obtainList and go
 * back through recycleList. The generation counter is bumped by cancelRoute, resetState and
 * clearAll, and deliver uses it to drop batches made before that point.
 */
package app.assetcache

import android.os.SystemClock
import android.util.LongSparseArray
import app.App
import com.graphhopper.GHRequest
import com.graphhopper.GHResponse
import com.graphhopper.GraphHopper
import com.graphhopper.GraphHopperAPI
import com.graphhopper.PathWrapper
import com.graphhopper.routing.util.EdgeFilter
import com.graphhopper.util.exceptions.ConnectionNotFoundException
import com.graphhopper.util.exceptions.PointDistanceExceededException
import com.graphhopper.util.exceptions.PointNotFoundException
import com.graphhopper.util.shapes.GHPoint
import app.model2.Fare
import app.model2.NoticeMessage
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.util2.ErrorReporter
import java.lang.ref.WeakReference
import activities.BaseDriverActivity
import app.model2.ArrayLookup
import service.DriverService

object RouteService {
    var callerRef: WeakReference<Any>? = null; var hopperRef: WeakReference<GraphHopper>? = null
    var segments: Array<Fare>? = null; var workerRunning = false
    /**
     * listPool holds at most ten cleared lists for obtainList and recycleList. results holds the
     * notices that wait on a measured distance, and it is also the monitor that every submit,
     * cancel and reset method takes before it touches these fields.
     */
    @JvmField val listPool = ArrayList<ArrayList<Fare>>(); @JvmField val results = ArrayList<NoticeMessage>()
    var handler: RouteHandler? = null; var jobCounter = 0; @JvmField val segmentBuffer = ArrayList<Fare>()
    var originLat = 0.0; var originLon = 0.0; var mode = 0; var distanceLimit: ValueHolder? = null; var requestType = 0
    /**
     * generation is bumped whenever queued work is cancelled, reset or cleared. deliver keeps a
     * batch only if the batch's generation still equals this value.
     */
    var useTraffic = false; var requestTime = 0L; var generation = 0; var lastTick = 0L; var delay = 0
    /**
     * messagePending and reloadPending record that message 2 or 3 is already queued. A later
     * submit then only rewrites the fields and does not post again. retryCount is only decremented
     * here, in deliver.
     */
    var messagePending = false; var reloadPending = false; var clearPending = false; var retryCount = 0
    var forceFlag = false; var finished = false
    /**
     * lastErrorTime is an elapsedRealtime deadline. fetchRoute reports an unexpected routing error
     * only after the deadline has passed, and then moves the deadline 5000 ms ahead while holding
     * lock.
     */
    @JvmField val cache = LongSparseArray<Any>(); @JvmField val lock = Any(); var lastErrorTime = 0L

    /**
     * Queues an alert request (requestType 2) and merges the new notices into results. When no
     * handler exists yet, it only starts the worker and returns false, so the request is not kept.
     * Otherwise it returns true.
     */
    fun submitRouteWithResults(caller: WeakReference<Any>?, hopper: GraphHopper?, segments: Array<Fare>?, segmentBuffer: ArrayList<Fare>, newResults: MutableList<NoticeMessage>?, originLat: Double, originLon: Double, distance: Double, mode: Int, useTraffic: Boolean, requestTime: Long, forceFlag: Boolean): Boolean {
        val h = handler; val results = this.results; val buffer = this.segmentBuffer; val size = segmentBuffer.size
        var apply = false
        // results is the lock for every request field. Handler messages are posted only after it
        // is released.
        synchronized(results) {
            this.callerRef = caller
            if (h == null) { this.startWorker(); return false }
            if (buffer.size != 0) { buffer.clear() }
            buffer.ensureCapacity(size)
            var i = 0
            // The caller's list is copied so later edits to that list do not reach the queued
            // request, though the Fare objects themselves are shared.
            while (i < size) { buffer.add(segmentBuffer[i]); i++ }
            var listCount = results.size
            if (listCount > 0) {
                i = listCount - 1
                // Only messages with source 2 are carried over
                while (i >= 0) { if (results[i].source != 2) { results.removeAt(i); listCount-- }; --i }
            }
            if (newResults != null && newResults.isNotEmpty()) {
                val iterator = newResults.iterator()
                while (iterator.hasNext()) {
                    val newMessage = iterator.next(); val contextId = newMessage.contextId; i = 0
                    // Only the carried-over entries (the first listCount) are searched. A new
                    // message therefore replaces an older one with the same contextId, but two new
                    // messages with the same contextId are both kept. For example, results [A ctx
                    // 5 source 2, B ctx 6 source 1] with new [C ctx 5] end as [C].
                    while (i < listCount) { if (contextId == results[i].contextId) { results.removeAt(i); listCount--; break }; ++i }
                    results.add(newMessage)
                }
                // The caller's list is emptied, and its messages now live in results.
                newResults.clear()
            }
            if (hopper == null) {
                this.hopperRef = null
            } else {
                // The weak reference is replaced only when it points at a different hopper, and
                // that includes one that has already been collected.
                this.hopperRef?.also { if (it.get() != hopper) { this.hopperRef = WeakReference(hopper) } } ?: run { this.hopperRef = WeakReference(hopper) }
            }
            // A zero distance means no heading hint. A fresh holder is made for each request,
            // since fetchRoute disables or zeroes the holder it is given.
            this.distanceLimit = if (distance != 0.0) { ValueHolder(distance) } else null
            this.segments = segments; this.originLat = originLat; this.originLon = originLon; this.mode = mode; this.useTraffic = useTraffic; this.requestTime = requestTime; this.requestType = 2
            // Message 3 is posted only by the first submit while it is pending. Later submits
            // before it runs just overwrite the fields.
            if (!this.reloadPending) { this.reloadPending = true; apply = true }
            this.delay = App.premiumFlags; this.forceFlag = forceFlag; this.finished = true
            Unit
        }
        if (apply) { h?.removeMessages(2); h?.removeMessages(1); h?.removeMessages(3); h?.sendEmptyMessage(3) }
        return true
    }

    /**
     * Queues an orders request (requestType -1). When finished is false and segments is non-empty,
     * it first fills missing limits from segments by matching id. It returns false without
     * queueing when every flagged entry could be filled that way. It also returns false when there
     * is no handler (the worker is started) or when the buffer is empty (a pending message 2 is
     * then cancelled).
     */
    fun submitRoute(caller: WeakReference<Any>?, hopper: GraphHopper?, segments: Array<Fare>?, segmentBuffer: Array<Fare>, originLat: Double, originLon: Double, distance: Double, mode: Int, useTraffic: Boolean, requestTime: Long, forceFlag: Boolean, finished: Boolean): Boolean {
        if (!finished && segments != null && segments.isNotEmpty()) {
            var allValid = true; var i = 0; val size = segmentBuffer.size; var j = 0
            while (j < size) {
                val seg = segmentBuffer[j]
                // Both flag bits must be set for the segment to need a known limit
                if ((seg.flags and 201326593L) == 201326593L) {
                    val name = seg.id; if (name != null && name.isNotEmpty() && seg.fallbackLimit == 0) {
                        var k = 0; val limit = segments.size
                        // The first segment with the same id is taken. Its limit, and its road
                        // distance and radius when positive, are written into seg in place, so
                        // these Fares change even when a request is queued afterwards. A match
                        // with limit 0 counts as missing, as does no match at all.
                        while (k < limit) { val segment = segments[k]; if (name == segment.id) { i = segment.fallbackLimit; if (i != 0) { seg.fallbackLimit = i; if (segment.roadDistance > 0) { seg.roadDistance = segment.roadDistance; seg.roadDistanceRadius = segment.roadDistanceRadius }; i = 1 }; break }; ++k }
                        if (i == 0) { allValid = false }
                    }; i = 0
                }
                ++j
            }
            // Entries without an id, or that already had a limit, never make allValid false.
            if (allValid) return false
        }
        val h = handler; val results = this.results; val buffer = this.segmentBuffer; val size = segmentBuffer.size
        var apply = false
        synchronized(results) {
            this.callerRef = caller
            if (h == null) { this.startWorker(); return false }
            if (buffer.size != 0) { buffer.clear() }
            buffer.ensureCapacity(size)
            for (i in 0 until size) { buffer.add(segmentBuffer[i]) }
            // Unlike submitRouteWithResults, every waiting notice is dropped here, including those
            // with source 2.
            if (results.isNotEmpty()) { results.clear() }
            if (buffer.isEmpty()) { if (this.messagePending) { this.messagePending = false; h.removeMessages(2) }; return false }
            if (hopper == null) {
                this.hopperRef = null
            } else {
                this.hopperRef?.also { if (it.get() != hopper) { this.hopperRef = WeakReference(hopper) } } ?: run { this.hopperRef = WeakReference(hopper) }
            }
            this.distanceLimit = if (distance != 0.0) { ValueHolder(distance) } else null
            this.segments = segments; this.originLat = originLat; this.originLon = originLon; this.mode = mode; this.useTraffic = useTraffic; this.requestTime = requestTime; this.requestType = -1
            if (!this.messagePending) { this.messagePending = true; apply = true }
            this.delay = App.premiumFlags; this.forceFlag = forceFlag; this.finished = finished
            Unit
        }
        if (apply) { h?.removeMessages(2); h?.removeMessages(1); h?.sendEmptyMessage(2) }
        return true
    }

    /**
     * Cancels only a finished orders request. Nothing happens when no work is pending or retrying,
     * for an alert request (requestType 2), or while finished is false. retryCount is left
     * unchanged.
     */
    fun cancelRoute() {
        val lockObj = results; var trigger = false
        synchronized(lockObj) {
            if (this.reloadPending || this.messagePending || this.clearPending || this.retryCount > 0) {
                if (this.requestType != 2 && this.finished) {
                    this.reloadPending = false; this.messagePending = false; this.clearPending = false; this.segments = null
                    val buf = segmentBuffer; if (buf.isNotEmpty()) { buf.clear() }
                    ++this.generation; this.lastTick = 0L; trigger = true
                    if (lockObj.isNotEmpty()) { lockObj.clear() }
                }
            }
        }
        if (trigger) { handler?.removeCallbacksAndMessages(null) }
    }

    /**
     * Unlike cancelRoute, it always empties results, segments and the buffer, and removes all
     * handler messages. The generation advances only when work was pending or retrying, so with
     * nothing pending a batch already in flight still passes deliver's check.
     */
    fun resetState() {
        val lockObj = results; val buf = segmentBuffer
        synchronized(lockObj) {
            if (lockObj.isNotEmpty()) { lockObj.clear() }
            this.segments = null
            if (buf.isNotEmpty()) { buf.clear() }
            if (this.reloadPending || this.messagePending || this.clearPending || this.retryCount > 0) {
                this.reloadPending = false; this.messagePending = false; this.clearPending = false; ++this.generation
            }
            this.lastTick = 0L
        }
        handler?.removeCallbacksAndMessages(null)
        if (cache.size() != 0) { cache.clear() }
    }

    /**
     * Copies measured route data from source into target. Limit and road distance are taken only
     * where target holds 0. Each lazy cache is taken only when target's key list is non-empty and
     * equal to source's, except lazyRulesA, which is always copied. roadDistanceRadius is not
     * copied.
     */
    fun copyRouteFields(source: Fare, target: Fare) {
        if (target.fallbackLimit == 0) { target.fallbackLimit = source.fallbackLimit }
        if (target.roadDistance == 0) { target.roadDistance = source.roadDistance }
        val catsB = target.epTo; val catsA = target.ep; val rulesB = target.epPoints
        if (catsB != null && catsB.isNotEmpty() && catsB == source.epTo) { target.lazyCategoriesB = source.lazyCategoriesB }
        if (catsA != null && catsA.isNotEmpty() && catsA == source.ep) { target.lazyCategoriesA = source.lazyCategoriesA }
        if (rulesB != null && rulesB.isNotEmpty() && rulesB == source.epPoints) { target.lazyRulesB = source.lazyRulesB }
        target.lazyRulesA = source.lazyRulesA
    }

    fun obtainList(): ArrayList<Fare> {
        val pool = listPool; synchronized(pool) { if (pool.size > 0) { return pool.removeAt(pool.size - 1) } }
        return ArrayList()
    }

    fun recycleList(list: ArrayList<Fare>) {
        if (list.isNotEmpty()) { list.clear() }
        // Lists past the tenth are left to the garbage collector. Because recycleList clears a
        // list before pooling it, lists that obtainList takes from the pool come back empty.
        val pool = listPool; synchronized(pool) { if (pool.size < 10) { pool.add(list) } }
    }

    /**
     * Writes the road distance from (lat1, lon1) to (lat2, lon2) into fare.roadDistance, where 0
     * means no result. A non-zero dist supplies a start heading. radius is stored as
     * roadDistanceRadius only on success, and previousDistance moves a result that lands on or
     * just above it.
     */
    fun fetchRoute(fare: Fare, lat1: Double, lon1: Double, radius: Int, lat2: Double, lon2: Double, dist: ValueHolder?, previousDistance: Int, hopper: GraphHopperAPI) {
        // Both headings start as NaN, which leaves the route unconstrained at either point.
        val headings = mutableListOf(Double.NaN, Double.NaN); val request = GHRequest(mutableListOf(GHPoint(lat1, lon1), GHPoint(lat2, lon2)), headings); var response: GHResponse
        // Every use of the hopper, including snapping and routing, is serialized on the hopper's
        // own monitor.
        synchronized(hopper) {
            if (dist != null && dist.value != 0.0) {
                // The first use snaps the origin. If a valid edge lies within
                // App.routeHeadingDistance, the holder is disabled and its value becomes the start
                // heading, and later calls reuse that value directly. Otherwise the value is set
                // to 0, so later calls skip the heading.
                if (dist.enabled) {
                    try {
                        if ((hopper as GraphHopper).locationIndex.findClosest(lat1, lon1, EdgeFilter.ALL_EDGES).let { it.isValid && it.queryDistance <= App.routeHeadingDistance }) {
                            dist.enabled = false; headings.set(0, dist.value)
                        } else { dist.value = 0.0 }
                    } catch (ignored: ConnectionNotFoundException) {
                        dist.value = 0.0
                    } catch (ignored: PointNotFoundException) {
                        dist.value = 0.0
                    } catch (ignored: PointDistanceExceededException) {
                        dist.value = 0.0
                    } catch (e: Throwable) { dist.value = 0.0; if (SystemClock.elapsedRealtime() >= this.lastErrorTime) { ErrorReporter.reportError(e) } }
                } else { headings.set(0, dist.value) }
            }
            // roadDistance is zeroed on every outcome here. Routing exceptions return quietly, and
            // any other error is reported at most once per 5000 ms.
            try { response = (hopper as GraphHopper).route(request); fare.roadDistance = 0 } catch (ignored: ConnectionNotFoundException) { fare.roadDistance = 0; return } catch (ignored: PointNotFoundException) { fare.roadDistance = 0; return } catch (ignored: PointDistanceExceededException) { fare.roadDistance = 0; return } catch (e: Throwable) { fare.roadDistance = 0; synchronized(this.lock) { val now = SystemClock.elapsedRealtime(); if (now < this.lastErrorTime) { return }; this.lastErrorTime = now + 5000L }; ErrorReporter.reportError(e); return }
        }
        try {
            val err = response.errors
            if (err != null && err.isNotEmpty()) { fare.roadDistance = 0; return }
            val paths = response.all
            if (paths.isNotEmpty()) {
                val path = paths[0] as PathWrapper; val points = path.points; val count = points.size()
                if (count - 1 >= 0) {
                    val startGap = ErrorReporter.distance(lat1, lon1, points.getLat(0), points.getLon(0))
                    // The total is the gap from the origin to the path's first point, plus the
                    // path length, plus the gap from its last point to the destination, truncated
                    // to Int.
                    val distance = (startGap + path.distance + ErrorReporter.distance(points.getLat(count - 1), points.getLon(count - 1), lat2, lon2)).toInt()
                    // Results of 0 to 2 become 3, which keeps a success above 0, the unmeasured
                    // marker. A value equal to previousDistance or one above it becomes
                    // previousDistance + 2. For example, with previous 120, a measured 120 or 121
                    // gives 122, while 119 or 123 is kept.
                    if (distance < 0 || distance >= 3) {
                        if (distance == previousDistance || distance == previousDistance + 1) { fare.roadDistance = previousDistance + 2 } else { fare.roadDistance = distance }
                    } else { fare.roadDistance = 3 }
                    fare.roadDistanceRadius = radius; return
                }
            }
            // No path, or a path with an empty point list, also leaves 0.
            fare.roadDistance = 0
        } catch (e: Throwable) { fare.roadDistance = 0; synchronized(this.lock) { val now = SystemClock.elapsedRealtime(); if (now < this.lastErrorTime) { return }; this.lastErrorTime = now + 5000L }; ErrorReporter.reportError(e) }
    }

    /**
     * Starts at most one worker until workerRunning is reset. A fresh single-thread dispatcher
     * runs LooperCoroutine with a new jobCounter value and is closed when that job ends. clearAll
     * resets workerRunning and bumps jobCounter, so the next submit starts another worker.
     */
    fun startWorker() { if (!this.workerRunning) { this.workerRunning = true; val n = ++this.jobCounter; val nm = kotlinx.coroutines.newSingleThreadContext("distance-helper"); GlobalScope.launch(nm) { LooperCoroutine(n) }.invokeOnCompletion { nm.close() } } }

    /**
     * The main-thread end of a measured batch (PendingUpdateTask, FareUpdateTask). A batch of an
     * older generation (cancelled, reset or cleared since) is dropped. Otherwise the measured
     * orders lend their route data to the same-named orders of segments (the list the batch was
     * made against) and reach the service that asked: measured alerts (requestType 2) take their
     * new order in its alert list, a measured orders list replaces App's (preprocessedSky, and the
     * shown primaryFares when it holds the same orders), the notices that waited for a distance
     * are shown, and the service's screens redraw. The list goes back to the pool.
     */
    fun deliver(callerRef: WeakReference<*>, fares: ArrayList<Fare>, segments: Array<Fare>?, notices: Array<NoticeMessage>?, requestType: Int, generation: Int) {
        // retryCount is decremented for every batch, current or not, under the same lock as the
        // generation check.
        val current = synchronized(results) {
            if (retryCount > 0) retryCount--
            generation == this.generation
        }
        val service = callerRef.get() as? DriverService
        if (current && service != null) {
            if (segments != null) {
                for (target in segments) {
                    // Each target is matched by id to the first measured fare. Unmatched targets
                    // are left alone, and a fare that is the same object needs no copy.
                    val source = fares.firstOrNull { it.id == target.id } ?: continue
                    if (source !== target) copyRouteFields(source, target)
                }
            }
            if (requestType == 2) {
                val alerts = service.alertList
                // The alert list is only reordered, never resized. It is replaced only when its
                // size equals the batch's and it contains every measured fare.
                if (alerts.size == fares.size && alerts.containsAll(fares)) { alerts.clear(); alerts.addAll(fares) }
            } else if (fares.isNotEmpty()) {
                val measured = fares.toTypedArray()
                if (sameOrders(App.preprocessedSky, fares)) App.preprocessedSky = measured
                // ordersVersion advances only when the shown list is replaced.
                if (sameOrders(App.primaryFares, fares)) { App.primaryFares = measured; App.ordersVersion++ }
            }
            notices?.forEach { service.processMessage(it) }
            for (i in service.activityRefs.indices.reversed()) {
                val activity = service.activityRefs[i].get() as? BaseDriverActivity
                if (activity != null && !activity.destroyed) activity.scheduleUpdate()
            }
        }
        recycleList(fares)
    }

    /**
     * Compares by size and by membership through equals, so order does not matter.
     */
    private fun sameOrders(orders: Array<Fare>?, fares: List<Fare>): Boolean =
        orders != null && orders.size == fares.size && orders.all { it in fares }

    /**
     * Drops every reference and pending request, marks the worker stopped, and bumps generation
     * and jobCounter so deliver discards batches already in flight. The handler is sent message 10
     * and then detached, so the next submit finds no handler and starts a new worker.
     */
    fun clearAll() {
        val lockObj = results; val buf = segmentBuffer
        synchronized(lockObj) {
            if (lockObj.isNotEmpty()) { lockObj.clear() }
            if (buf.isNotEmpty()) { buf.clear() }
            this.callerRef = null; this.hopperRef = null; this.segments = null; this.reloadPending = false; this.clearPending = false; this.messagePending = false
        }
        this.workerRunning = false; ++this.generation; ++this.jobCounter
        handler?.let { h ->
            h.removeMessages(1); h.removeMessages(2); h.sendEmptyMessage(10); handler = null
        }
        if (cache.size() != 0) { cache.clear() }
    }
}

/**
 * After a route batch has measured the first [count] orders of [fares], gives each its sort key
 * from the new distances (Fare.updatePriority: flag bits, then the road or straight-line distance
 * in metres from bit 40, scaled beyond the near radius; amount and age not weighed) and sorts them
 * nearest first. [batchMatch] (a 0x1400 batch) keeps the 0x1002440 orders among the others, as
 * the routing did.
 */
fun ArrayLookup.refresh(count: Int, fares: ArrayList<Fare>, batchMatch: Boolean) {
    val n = minOf(count, fares.size)
    if (n <= 0) return
    for (i in 0 until n) {
        fares[i].updatePriority(0, App.nearRadius, 0xFFFF, 40, 0L, 0L, 0L, 20, Long.MAX_VALUE, 0L, 0L, batchMatch)
    }
    // Only the measured prefix is sorted, through the subList view and by Fare's own ordering.
    // Fares from n onward keep their places.
    fares.subList(0, n).sort()
}

/**
 * Whether one of the first [size] fares still needs its road limit routed: both need-limit flag
 * bits set (as RouteService.submitRoute tests them) and no limit known yet.
 */
fun LocationUtils.hasUnmarkedEntry(fares: Array<Fare>, size: Int): Boolean {
    for (i in 0 until minOf(size, fares.size)) {
        val fare = fares[i]
        if ((fare.flags and 201326593L) == 201326593L && fare.fallbackLimit == 0) return true
    }
    return false
}

/** The same, counting only fares with a name (id) that submitRoute can borrow a limit by. */
fun LocationUtils.hasValidName(fares: Array<Fare>, size: Int): Boolean {
    for (i in 0 until minOf(size, fares.size)) {
        val fare = fares[i]
        if ((fare.flags and 201326593L) == 201326593L && fare.fallbackLimit == 0 && !fare.id.isNullOrEmpty()) return true
    }
    return false
}
