/*
 * Runs on a background looper and turns batches of fare orders into distance and route estimates
 * for each order. RouteService buffers those batches under the lock on its results list. Messages
 * 1, 2 and 3 each copy RouteService state inside that lock, release it, then pass each order
 * through mergeRequest or an inlined copy of it, which reuses endpoint arrays and limits from an
 * earlier order with the same id before falling back to applyRouteStep. applyRouteStep picks an
 * anchor point, measures the straight distance from the origin, and then records it, queues a road
 * route on an IdleWaiter or asks RouteService to fetch one. After each batch the handler waits on
 * the IdleWaiter, refreshes ArrayLookup and posts an update task to the main thread, while message
 * 20 registers the waiter and message 10 releases it and stops the looper.
 */
package app.assetcache

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import app.App
import app.dispatch.DispatchRunnable
import app.geo.MicroGeoPoint
import app.model2.ArrayLookup
import app.model2.Fare
import app.model2.NoticeMessage
import app.util2.ErrorReporter
import app.util2.MainThread
import com.graphhopper.GraphHopperAPI
import java.lang.ref.Reference
import java.lang.ref.WeakReference

/**
 * kind is passed only into the DispatchRunnable posted when an IdleWaiter is registered; the
 * handler itself never branches on it.
 */
class RouteHandler(looper: Looper, @JvmField val kind: Int) : Handler(looper) {

    companion object {

        /**
         * Destructuring helpers let applyRouteStep unpack an order's timestamp and three of its
         * cached point arrays in one statement; component2 maps to lazyRulesB, not lazyRulesA.
         */
        inline operator fun Fare.component1(): Long = timestamp
        inline operator fun Fare.component2(): Array<MicroGeoPoint>? = lazyRulesB
        inline operator fun Fare.component3(): Array<MicroGeoPoint>? = lazyCategoriesA
        inline operator fun Fare.component4(): Array<MicroGeoPoint>? = lazyCategoriesB

        /**
         * Sets order.fallbackLimit, and on most paths order.roadDistance, from the straight
         * distance between the origin and one anchor point of the order. Orders with a nonzero
         * timestamp are settled without any distance. A road route is requested for near orders,
         * or for orders with all bits of 0xc000001 set, when a GraphHopperAPI is present and
         * requestTime is at most 3000 ms old. segmentsA, segmentsB and segmentsC are endpoint
         * strings that are parsed only when no cached point array exists.
         */
        @JvmStatic
        fun applyRouteStep(
            marker: Marker,
            hopperRef: GraphHopperAPI?,
            order: Fare,
            routeFlags: Long,
            originLat: Double,
            originLon: Double,
            distanceLimit: ValueHolder?,
            mode: Int,
            nearRadius: Int,
            staleDelay: Int,
            anchorFallback: MicroGeoPoint?,
            requestTime: Long,
            idleWaiter: IdleWaiter?,
            segmentsB: String?, segmentsA: String?, segmentsC: String?
        ) {
            // limit starts as staleDelay, and the stale branches keep it or add one, so staleDelay
            // and staleDelay+1 are the values that mark stale orders in fallbackLimit.
            var limit = staleDelay
            val (timeFlags, rulesB, categoriesA, categoriesB) = order
            // A timestamped order gets no distance: roadDistance is cleared and fallbackLimit
            // becomes 2 when stale is zero or below, staleDelay+1 when stale is 1, and -2
            // otherwise. With staleDelay 30 and stale 1, that gives 31.
            if (timeFlags != 0L) {
                val stale = order.stale
                order.roadDistance = 0
                order.fallbackLimit = if (stale > 0) { if (stale == 1) limit + 1 else -2 } else 2
                return
            }
            val rulesA = order.lazyRulesA
            // An anchor passed in by the caller wins. Otherwise the first point of rulesB or
            // categoriesA, or the last point of categoriesB or rulesA, is taken. The segment
            // strings are parsed only when all four arrays are null or empty, and the parsed array
            // is stored back on the order so later calls reuse it.
            val anchor: MicroGeoPoint? = anchorFallback ?: when {
                !rulesB.isNullOrEmpty() -> rulesB[0]
                !categoriesA.isNullOrEmpty() -> categoriesA[0]
                !categoriesB.isNullOrEmpty() -> categoriesB.last()
                !rulesA.isNullOrEmpty() -> rulesA.last()
                segmentsB != null -> ErrorReporter.parsePoints(segmentsB).also { order.lazyRulesB = it }[0]
                segmentsA != null -> ErrorReporter.parsePoints(segmentsA).also { order.lazyCategoriesA = it }[0]
                segmentsC != null -> ErrorReporter.parsePoints(segmentsC)
                    .let { loaded ->
                        order.lazyCategoriesB = loaded
                        loaded[loaded.size - 1]
                    }
                else -> null
            }
            // Without any anchor the limit encodes staleness only: 1 for stale at or below zero,
            // staleDelay for stale 1, and -1 for anything greater.
            if (anchor == null) {
                val stale = order.stale
                if (stale <= 0) {
                    limit = 1
                } else if (stale != 1) {
                    limit = -1
                }
                order.roadDistance = 0
            } else {
                val destLat = anchor.latitude
                val destLon = anchor.longitude
                // The distance is truncated to Int and raised to at least 1, so the limit stays
                // nonzero; mergeRequest treats a fallbackLimit of 0 as not yet computed.
                val distance = maxOf(1, ErrorReporter.distance(originLat, originLon, destLat, destLon).toInt())
                // The else branch stores the straight distance as roadDistance. It is taken for
                // distances of 50 or less, and for any distance when routeFlags has a bit of
                // 0x1002440 set and disabledId is 0.
                if (distance > 50 && ((routeFlags and 0x1002440L) == 0L || order.disabledId != 0)) {
                    // Orders at nearRadius or beyond, without all three bits of 0xc000001, are not
                    // routed. limit is moved away from staleDelay and staleDelay+1: with
                    // staleDelay 30, a distance of 30 or 31 becomes 32, while 400 stays 400.
                    if (distance >= nearRadius && (routeFlags and 0xc000001L) != 0xc000001L) {
                        order.roadDistance = 0
                        limit = if (distance == limit || distance == limit + 1) limit + 2 else distance
                    } else {
                        // Road routing needs a GraphHopperAPI and a request no older than 3000 ms
                        // of uptime; otherwise roadDistance is cleared and only the straight
                        // distance survives as the limit.
                        if (hopperRef != null && SystemClock.uptimeMillis() - requestTime <= 3000L) {
                            var dispatched = false
                            if (idleWaiter != null) {
                                // The waiter holds at most two queued requests; otherwise the route is fetched directly.
                                synchronized(idleWaiter) {
                                    var queued = true
                                    when {
                                        // The first free slot receives the order and both end
                                        // points. The second slot has its own coordinates, but
                                        // profile is one shared field, so queuing a second order
                                        // overwrites the first one's distanceLimit.
                                        idleWaiter.pendingMain == null -> {
                                            idleWaiter.pendingMain = order
                                            idleWaiter.startLat = originLat
                                            idleWaiter.startLon = originLon
                                            idleWaiter.startIndex = mode
                                            idleWaiter.endLat = destLat
                                            idleWaiter.endLon = destLon
                                            idleWaiter.profile = distanceLimit
                                        }
                                        idleWaiter.pendingSecondary == null -> {
                                            idleWaiter.pendingSecondary = order
                                            idleWaiter.secondStartLat = originLat
                                            idleWaiter.secondStartLon = originLon
                                            idleWaiter.secondStartIndex = mode
                                            idleWaiter.secondEndLat = destLat
                                            idleWaiter.secondEndLon = destLon
                                            idleWaiter.profile = distanceLimit
                                        }
                                        else -> queued = false
                                    }
                                    if (queued) {
                                        // A reference is replaced only when it points at a
                                        // different object, so an existing WeakReference to the
                                        // same target is kept.
                                        if (idleWaiter.driverRef?.get() !== hopperRef) idleWaiter.driverRef = WeakReference(hopperRef)
                                        if (idleWaiter.listenerRef?.get() !== marker) idleWaiter.listenerRef = WeakReference(marker)
                                        // maxPoints is a single field, so the waiter sees the
                                        // limit of the last order queued; message 20 is sent while
                                        // the waiter's lock is still held.
                                        idleWaiter.maxPoints = limit; idleWaiter.sendEmptyMessage(20)
                                        dispatched = true
                                    }
                                }
                            }
                            // Runs when there is no waiter or both of its slots are full, and
                            // passes the current limit along with both end points.
                            if (!dispatched) RouteService.fetchRoute(order, originLat, originLon, mode, destLat, destLon, distanceLimit, limit, hopperRef)
                        } else {
                            order.roadDistance = 0
                        }
                        // While a route is pending or skipped, fallbackLimit holds the straight
                        // distance.
                        limit = distance
                    }
                } else {
                    order.roadDistance = distance
                    limit = distance
                }
            }
            // Every path that doesn't return early ends here, so fallbackLimit is written exactly
            // once per call.
            order.fallbackLimit = limit
        }

        /**
         * Finds the first order in siblings[0 until siblingCount] whose id equals name, copies its
         * cached endpoint arrays and results onto order, and decides whether order must be
         * recomputed through applyRouteStep. siblings is dereferenced only when siblingCount is
         * above zero, so passing null with 0 is valid and means no match. cacheHit set to true
         * forces recomputation from the start.
         */
        @JvmStatic
        fun mergeRequest(
            marker: Marker, hopperRef: GraphHopperAPI?, siblings: Array<Fare>?, siblingCount: Int,
            order: Fare, name: String?, routeFlags: Long,
            originLat: Double, originLon: Double, distanceLimit: ValueHolder?, mode: Int,
            nearRadius: Int, staleDelay: Int, requestTime: Long, idleWaiter: IdleWaiter?,
            cacheHit: Boolean
        ) {
            // Empty endpoint strings count as absent, so they neither match siblings nor count as
            // data worth routing.
            val id4 = order.epTo?.takeIf { it.isNotEmpty() }
            val id3 = order.ep?.takeIf { it.isNotEmpty() }
            val id2 = order.epPoints?.takeIf { it.isNotEmpty() }
            var anchor: MicroGeoPoint? = null
            var notFound = false
            var freshAnchor = cacheHit
            var i = 0

            while (true) {
                if (i >= siblingCount) {
                    notFound = true
                    break
                }
                val entry = siblings!![i]
                if (name != entry.id) {
                    ++i
                    continue
                }
                // A sibling that matches but is a distinct order shares an array only when the
                // corresponding endpoint string is equal, so an order whose endpoints changed
                // keeps its own points. The anchor prefers the first point of rules, then the
                // first of categoriesA, then the last of categoriesB, the same order
                // applyRouteStep uses.
                if (order != entry) {
                    if (id2 != null) {
                        val rules = entry.lazyRulesB
                        if (!rules.isNullOrEmpty() && id2 == entry.epPoints) {
                            order.lazyRulesB = rules
                            anchor = rules[0]
                        }
                    }
                    if (id3 != null) {
                        val categories = entry.lazyCategoriesA
                        if (!categories.isNullOrEmpty() && id3 == entry.ep) {
                            order.lazyCategoriesA = categories
                            if (anchor == null) anchor = categories[0]
                        }
                    }
                    if (id4 != null) {
                        val categories = entry.lazyCategoriesB
                        if (!categories.isNullOrEmpty() && id4 == entry.epTo) {
                            order.lazyCategoriesB = categories
                            if (anchor == null) anchor = categories[categories.size - 1]
                        }
                    }
                    // lazyRulesA is copied whenever the sibling has one, with no endpoint
                    // comparison.
                    entry.lazyRulesA?.let { order.lazyRulesA = it }
                    val entryLimit = entry.fallbackLimit
                    // A sibling with no limit, or with a different stale value, can't lend its
                    // result, so the order is recomputed.
                    if (entryLimit == 0 || order.stale != entry.stale) {
                        freshAnchor = true
                    } else {
                        // Otherwise the limit is inherited, and a positive sibling roadDistance is
                        // inherited together with its radius. If the sibling has no road distance,
                        // its limit lies in 1..nearRadius, a hopper exists and the order has any
                        // endpoint data, the route is still owed and the order is recomputed.
                        order.fallbackLimit = entryLimit
                        val roadDist = entry.roadDistance
                        if (roadDist > 0) {
                            order.roadDistance = roadDist
                            order.roadDistanceRadius = entry.roadDistanceRadius
                        } else if (!freshAnchor && entryLimit > 0 && entryLimit <= nearRadius && hopperRef != null) {
                            if (id2 != null || id3 != null || id4 != null
                                || !order.lazyRulesB.isNullOrEmpty() || !order.lazyCategoriesA.isNullOrEmpty() || !order.lazyCategoriesB.isNullOrEmpty()
                            ) {
                                freshAnchor = true
                            }
                        }
                    }
                } else if (!freshAnchor) {
                    // When the match is order itself, its own state is kept only if it has a
                    // limit, stale is 0, and it isn't a near order with a hopper, no road distance
                    // and something to route. Example: prevLimit 80, nearRadius 1000, a hopper,
                    // roadDistance 0 and a timestamp set make freshAnchor true.
                    val prevLimit = order.fallbackLimit
                    val hasCacheLayer = prevLimit != 0 && order.stale == 0
                    freshAnchor = !hasCacheLayer || 1 <= prevLimit && prevLimit <= nearRadius && hopperRef != null && order.roadDistance <= 0 && (order.timestamp != 0L || id2 != null || id3 != null || id4 != null || !order.lazyRulesB.isNullOrEmpty() || !order.lazyCategoriesA.isNullOrEmpty() || !order.lazyCategoriesB.isNullOrEmpty())
                }
                break
            }
            // A collected anchor is passed on, so applyRouteStep doesn't search the arrays again.
            if (freshAnchor) {
                applyRouteStep(marker, hopperRef, order, routeFlags, originLat, originLon, distanceLimit, mode, nearRadius, staleDelay, anchor, requestTime, idleWaiter, id2, id3, id4)
                return
            }
            // Even without fresh work, the step still runs in three cases. These are an unmatched
            // order with no limit, any stale order, and an order with a hopper still lacking a
            // road distance that is near or has all bits of 0xc000001 set.
            val prevLimit = order.fallbackLimit
            if (notFound && prevLimit == 0 || order.stale != 0
                || (1 <= prevLimit && prevLimit <= nearRadius || (routeFlags and 0xc000001L) == 0xc000001L) && hopperRef != null && order.roadDistance <= 0
            ) {
                applyRouteStep(marker, hopperRef, order, routeFlags, originLat, originLon, distanceLimit, mode, nearRadius, staleDelay, anchor, requestTime, idleWaiter, id2, id3, id4)
            }
        }
    }

    /**
     * Origin of the previous batch for messages 2 and 1; message 1 reads it but never updates it.
     */
    @JvmField var prevLat = 0.0
    @JvmField var prevLon = 0.0
    /**
     * IdleWaiter registered by message 20, handed to every route step and awaited at the end of
     * each batch; it is null until registered and again after message 10.
     */
    @JvmField var lastFlag: IdleWaiter? = null
    /**
     * Origin of the previous batch, used by message 3 only.
     */
    @JvmField var lastLat = 0.0
    @JvmField var lastLon = 0.0

    /**
     * Notices moved out of RouteService.results under the lock. Messages 3 and 1 empty it into the
     * posted task, and both index it from 0, so it must be empty when a message starts.
     */
    @JvmField val pendingItems = ArrayList<NoticeMessage>()

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // Registers the waiter carried in msg.obj; an obj of any other type is ignored.
            20 -> {
                (msg.obj as? IdleWaiter)?.let { waiter ->
                    lastFlag = waiter
                    MainThread.post2(DispatchRunnable(kind, this, 6))
                }
            }
            // Shutdown sends message 10 to the waiter and forgets it before the looper quits, so
            // no later step can queue on it.
            10 -> {
                val waiter = lastFlag
                if (waiter != null) {
                    waiter.sendEmptyMessage(10)
                    lastFlag = null
                }
                looper.quit()
            }
            // Handles request type 2, with orders in segmentBuffer plus notices in results; each
            // order is checked only against its own earlier state.
            3 -> {
                val results = RouteService.results
                val items = RouteService.segmentBuffer
                val batchSize: Int
                val resultCount: Int
                val callerRef: WeakReference<*>?
                val marker: Marker
                val requests: ArrayList<Fare>
                val driverRef: Reference<*>?
                val refreshFlag: Array<Fare>?
                val oLat: Double
                val oLon: Double
                val batchMode: Int
                val holdFlag: ValueHolder?
                val trafficFlag: Boolean
                val taskReqTime: Long
                val generation: Int
                val tick: Long
                val flags: Int
                val forcedOp: Boolean
                val done: Boolean
                // Everything the batch needs is copied while holding the lock on
                // RouteService.results, and the routing below runs after the lock is released.
                synchronized(results) {
                    RouteService.reloadPending = false
                    // reloadPending is cleared even when this message returns early; types other
                    // than 2 are handled by messages 1 and 2.
                    if (RouteService.requestType != 2) return
                    batchSize = items.size
                    resultCount = results.size
                    if (batchSize <= 0 && resultCount <= 0) return
                    // If the caller Marker has been collected, the buffered orders and notices are
                    // discarded.
                    callerRef = RouteService.callerRef
                    val caller = callerRef?.get() as Marker?
                    if (caller == null) {
                        if (batchSize > 0) items.clear()
                        if (resultCount > 0) results.clear()
                        return
                    }
                    marker = caller
                    RouteService.retryCount++
                    requests = RouteService.obtainList()
                    if (batchSize > 0) {
                        requests.ensureCapacity(batchSize)
                        for (i in 0 until batchSize) requests.add(items[i])
                        items.clear()
                    }
                    driverRef = RouteService.hopperRef
                    refreshFlag = RouteService.segments
                    oLat = RouteService.originLat
                    oLon = RouteService.originLon
                    batchMode = RouteService.mode
                    holdFlag = RouteService.distanceLimit
                    if (resultCount > 0) {
                        for (i in 0 until resultCount) pendingItems.add(results[i])
                        results.clear()
                    }
                    trafficFlag = RouteService.useTraffic
                    taskReqTime = RouteService.requestTime
                    // Reading requestTime resets it to 0, so only the first batch after it was set
                    // carries that time into its task.
                    if (taskReqTime != 0L) RouteService.requestTime = 0L
                    generation = RouteService.generation
                    tick = RouteService.lastTick
                    flags = RouteService.delay
                    forcedOp = RouteService.forceFlag
                    done = RouteService.finished
                }
                val refLat = lastLat; val refLon = lastLon
                // Cached results are ignored once the origin has moved far enough since the previous batch.
                val isFresh = refLat == 0.0 || refLon == 0.0 || ErrorReporter.distance(refLat, refLon, oLat, oLon) >= 100.0
                lastLat = oLat; lastLon = oLon
                val cacheFlow = driverRef?.get() as GraphHopperAPI?
                val idleWaiter = lastFlag
                val nearRadius = App.nearRadius
                val staleDelay = App.staleDelay.toInt()
                val nowUptime = SystemClock.uptimeMillis()
                // Bits 0x1400 of delay turn on batch matching. Each order then loses bits
                // 0x1002440 from its flags, which lets applyRouteStep take the routing branch for
                // distances above 50 regardless of disabledId. The same setting is also passed to
                // ArrayLookup.refresh.
                val batchMatch = (flags and 0x1400) != 0
                for (i in 0 until batchSize) {
                    val req = requests[i]
                    val displayName = req.id
                    // Orders without an id are skipped and are not merged.
                    if (displayName.isNullOrEmpty()) continue
                    var reqFlags = req.flags
                    if (batchMatch) reqFlags = reqFlags and 0x1002440L.inv()
                    // Orders with all three bits of 0xc000001 always get the hopper. Orders with
                    // none of them get it only when forcedOp is set or a drained notice refers to
                    // that order. Any other mix gets null, so applyRouteStep never routes it.
                    val routeApi = when (reqFlags and 0xc000001L) {
                        0xc000001L -> cacheFlow
                        0L -> if (forcedOp || (0 until resultCount).any { pendingItems[it].order == req }) cacheFlow else null
                        else -> null
                    }
                    // No siblings are passed, so mergeRequest always ends with no match, and
                    // freshAnchor starts as isFresh.
                    mergeRequest(marker, routeApi, null, 0, req, displayName, reqFlags, originLat = oLat, originLon = oLon, distanceLimit = holdFlag, mode = batchMode, nearRadius = nearRadius, staleDelay = staleDelay, requestTime = nowUptime, idleWaiter = idleWaiter, cacheHit = isFresh)
                }
                // Runs after every order has been merged and before the lookup refresh and the
                // post.
                idleWaiter?.awaitIdle()
                ArrayLookup.refresh(batchSize, requests, batchMatch)
                // segments are forwarded only when their count equals this batch's size; otherwise
                // null is sent.
                val primaryOut = if (refreshFlag != null && refreshFlag.size == batchSize) refreshFlag else null
                val retryOut = if (resultCount > 0) {
                    val arr = Array(resultCount) { j -> pendingItems[j] }
                    pendingItems.clear()
                    arr
                } else null
                // callerRef is non-null here because a null caller returned earlier; the literal 2
                // is the only request type this branch accepts.
                MainThread.post2(PendingUpdateTask(callerRef!!, requests, primaryOut, retryOut, trafficFlag, taskReqTime, 2, generation, tick, done, nearRadius, staleDelay))
            }
            // Handles request types other than 2 that carry orders in segmentBuffer, matching each
            // order against RouteService.segments as its siblings.
            2 -> {
                val items = RouteService.segmentBuffer
                val requestType: Int
                val batchSize: Int
                val callerRef: WeakReference<*>?
                val marker: Marker
                val requests: ArrayList<Fare>
                val driverRef: Reference<*>?
                val refreshFlag: Array<Fare>?
                val oLat: Double
                val oLon: Double
                val holdFlag: ValueHolder?
                val batchMode: Int
                val trafficFlag: Boolean
                val taskReqTime: Long
                val generation: Int
                val tick: Long
                val flags: Int
                val done: Boolean
                synchronized(RouteService.results) {
                    RouteService.messagePending = false
                    requestType = RouteService.requestType
                    // Type 2 is handled by message 3.
                    if (requestType == 2) return
                    batchSize = items.size
                    if (batchSize <= 0) {
                        return
                    }
                    callerRef = RouteService.callerRef
                    val caller = callerRef?.get() as Marker?
                    if (caller == null) {
                        items.clear()
                        return
                    }
                    marker = caller
                    RouteService.retryCount++
                    requests = RouteService.obtainList()
                    requests.ensureCapacity(batchSize)
                    for (i in 0 until batchSize) requests.add(items[i])
                    items.clear()
                    // With forceFlag set no hopper is taken at all, the reverse of message 3,
                    // where forcedOp widens hopper use.
                    driverRef = if (RouteService.forceFlag) null else RouteService.hopperRef
                    refreshFlag = RouteService.segments
                    oLat = RouteService.originLat
                    oLon = RouteService.originLon
                    holdFlag = RouteService.distanceLimit
                    batchMode = RouteService.mode
                    trafficFlag = RouteService.useTraffic
                    taskReqTime = RouteService.requestTime
                    if (taskReqTime != 0L) RouteService.requestTime = 0L
                    generation = RouteService.generation
                    tick = RouteService.lastTick
                    flags = RouteService.delay
                    done = RouteService.finished
                }
                val refLat = prevLat; val refLon = prevLon
                // The same movement test as message 3, but measured against prevLat and prevLon.
                val isFresh = refLat == 0.0 || refLon == 0.0 || ErrorReporter.distance(refLat, refLon, oLat, oLon) >= 100.0
                prevLat = oLat; prevLon = oLon
                val segmentCount = refreshFlag?.size ?: 0
                val cacheFlow = driverRef?.get() as GraphHopperAPI?
                val idleWaiter = lastFlag
                val nearRadius = App.nearRadius
                val staleDelay = App.staleDelay.toInt()
                val nowUptime = SystemClock.uptimeMillis()
                val batchMatch = (flags and 0x1400) != 0
                for (i in 0 until batchSize) {
                    val req = requests[i]
                    val displayName = req.id
                    if (displayName.isNullOrEmpty()) continue
                    var reqFlags = req.flags
                    if (batchMatch) reqFlags = reqFlags and 0x1002440L.inv()
                    val kindBits = reqFlags and 0xc000001L
                    // The hopper is withheld from orders whose 0xc000001 bits are mixed; orders
                    // with all bits set and orders with none both receive it.
                    mergeRequest(marker, if (kindBits != 0xc000001L && kindBits != 0L) null else cacheFlow, refreshFlag, segmentCount, req, displayName, reqFlags, originLat = oLat, originLon = oLon, distanceLimit = holdFlag, mode = batchMode, nearRadius = nearRadius, staleDelay = staleDelay, requestTime = nowUptime, idleWaiter = idleWaiter, cacheHit = isFresh)
                }
                idleWaiter?.awaitIdle()
                ArrayLookup.refresh(batchSize, requests, batchMatch)
                // segments go out only when their count equals the batch size.
                val primaryOut = if (refreshFlag != null && batchSize == segmentCount) refreshFlag else null
                // FareUpdateTask carries no notices and forwards the request type read under the
                // lock.
                MainThread.post2(FareUpdateTask(callerRef!!, requests, primaryOut, trafficFlag, taskReqTime, requestType, generation, tick, done, nearRadius, staleDelay))
            }
            // Handles notices in results for request types other than 2. Each notice's order is
            // merged into a working copy of RouteService.segments using the rules of mergeRequest,
            // written inline so that the index of the matched slot is known.
            1 -> {
                val results = RouteService.results
                val slotCount: Int
                val size: Int
                val callerRef: WeakReference<*>?
                val marker: Marker
                val hopper: Reference<*>?
                val refreshFlag: Array<Fare>?
                val originLat: Double
                val originLon: Double
                val distanceLimit: ValueHolder?
                val mode: Int
                val primingRequest: Long
                val generation: Int
                val lastTick: Long
                val flags: Int
                synchronized(results) {
                    RouteService.clearPending = false
                    slotCount = RouteService.requestType
                    if (slotCount == 2) return
                    size = results.size
                    if (size <= 0) return
                    callerRef = RouteService.callerRef
                    val caller = callerRef?.get() as Marker?
                    if (caller == null) {
                        results.clear()
                        return
                    }
                    marker = caller
                    RouteService.retryCount++
                    hopper = RouteService.hopperRef
                    refreshFlag = RouteService.segments
                    originLat = RouteService.originLat
                    originLon = RouteService.originLon
                    distanceLimit = RouteService.distanceLimit
                    mode = RouteService.mode
                    for (i in 0 until size) pendingItems.add(results[i])
                    results.clear()
                    primingRequest = RouteService.requestTime
                    if (primingRequest != 0L) RouteService.requestTime = 0L
                    generation = RouteService.generation
                    lastTick = RouteService.lastTick
                    flags = RouteService.delay
                }
                val driver = hopper?.get() as GraphHopperAPI?
                val idleWaiter = lastFlag
                val nearRadius = App.nearRadius
                val staleDelay = App.staleDelay.toInt()
                // entries starts as a copy of segments and grows as notices with new ids are
                // appended; batchSize tracks its length.
                val entries = RouteService.obtainList()
                var batchSize: Int
                if (refreshFlag == null) {
                    batchSize = 0
                } else {
                    for (segment in refreshFlag) entries.add(segment)
                    batchSize = entries.size
                }
                val refLat = prevLat; val refLon = prevLon
                val isFresh = refLat == 0.0 || refLon == 0.0 || ErrorReporter.distance(refLat, refLon, originLat, originLon) >= 100.0
                val nowUptime = SystemClock.uptimeMillis()
                val batchMatch = (flags and 0x1400) != 0
                // Newest notices first; each one replaces the entry of the same name or is appended.
                for (j in size - 1 downTo 0) {
                    val notice = pendingItems[j]
                    val entry = notice.order!!
                    // A notice without contextId takes its order's id and keeps it; a notice with
                    // neither is skipped and leaves entries untouched.
                    var mapId = notice.contextId
                    if (mapId.isNullOrEmpty()) {
                        mapId = entry.id
                        notice.contextId = mapId
                    }
                    if (mapId.isNullOrEmpty()) {
                        continue
                    }
                    var reqFlags = entry.flags
                    if (batchMatch) reqFlags = reqFlags and 0x1002440L.inv()
                    val id4 = entry.epTo?.takeIf { it.isNotEmpty() }
                    val id3 = entry.ep?.takeIf { it.isNotEmpty() }
                    val id2 = entry.epPoints?.takeIf { it.isNotEmpty() }
                    var pIdx = 0
                    var notFound = false
                    var freshAnchor = isFresh
                    var resolvedStrip: MicroGeoPoint? = null
                    while (true) {
                        // pIdx is set to -1 to mark no match, which later selects appending over
                        // replacing.
                        if (pIdx >= batchSize) {
                            pIdx = -1
                            notFound = true
                            break
                        }
                        val prevEntry = entries[pIdx]
                        if (mapId != prevEntry.id) {
                            pIdx++
                            continue
                        }
                        if (entry != prevEntry) {
                            if (id2 != null) {
                                val rules = prevEntry.lazyRulesB
                                if (!rules.isNullOrEmpty() && id2 == prevEntry.epPoints) {
                                    entry.lazyRulesB = rules
                                    resolvedStrip = rules[0]
                                }
                            }
                            if (id3 != null) {
                                val categories = prevEntry.lazyCategoriesA
                                if (!categories.isNullOrEmpty() && id3 == prevEntry.ep) {
                                    entry.lazyCategoriesA = categories
                                    if (resolvedStrip == null) resolvedStrip = categories[0]
                                }
                            }
                            if (id4 != null) {
                                val categories = prevEntry.lazyCategoriesB
                                if (!categories.isNullOrEmpty() && id4 == prevEntry.epTo) {
                                    entry.lazyCategoriesB = categories
                                    if (resolvedStrip == null) resolvedStrip = categories.last()
                                }
                            }
                            prevEntry.lazyRulesA?.let { entry.lazyRulesA = it }
                            val prevLimit = prevEntry.fallbackLimit
                            if (prevLimit == 0 || entry.stale != prevEntry.stale) {
                                freshAnchor = true
                            } else {
                                entry.fallbackLimit = prevLimit
                                val roadDist = prevEntry.roadDistance
                                if (roadDist > 0) {
                                    entry.roadDistance = roadDist
                                    entry.roadDistanceRadius = prevEntry.roadDistanceRadius
                                } else if (!isFresh && prevLimit > 0 && prevLimit <= nearRadius && driver != null) {
                                    if (id2 != null || id3 != null || id4 != null
                                        || !entry.lazyRulesB.isNullOrEmpty() || !entry.lazyCategoriesA.isNullOrEmpty() || !entry.lazyCategoriesB.isNullOrEmpty()
                                    ) {
                                        freshAnchor = true
                                    }
                                }
                            }
                        } else if (!isFresh) {
                            // When the matched slot already holds this order, it is kept only if
                            // it has a limit, stale is 0, and it isn't a near order with a driver,
                            // no road distance and endpoint data.
                            val ownLimit = entry.fallbackLimit
                            val keep = ownLimit != 0 && entry.stale == 0 &&
                                (1 > ownLimit || ownLimit > nearRadius || driver == null || entry.roadDistance > 0 ||
                                    entry.timestamp == 0L && id2 == null && id3 == null && id4 == null &&
                                    entry.lazyRulesB.isNullOrEmpty() && entry.lazyCategoriesA.isNullOrEmpty() && entry.lazyCategoriesB.isNullOrEmpty())
                            if (!keep) freshAnchor = true
                        }
                        break
                    }
                    // Only unmatched notices get the second check here: no limit, a stale order,
                    // or a near order with a driver that still lacks a road distance.
                    if (freshAnchor) {
                        applyRouteStep(marker, driver, entry, reqFlags, originLat, originLon, distanceLimit, mode, nearRadius, staleDelay, resolvedStrip, nowUptime, idleWaiter, id2, id3, id4)
                    } else if (notFound) {
                        val ownLimit = entry.fallbackLimit
                        if (ownLimit == 0 || entry.stale != 0 || 1 <= ownLimit && ownLimit <= nearRadius && driver != null && entry.roadDistance <= 0) {
                            applyRouteStep(marker, driver, entry, reqFlags, originLat, originLon, distanceLimit, mode, nearRadius, staleDelay, resolvedStrip, nowUptime, idleWaiter, id2, id3, id4)
                        }
                    }
                    // The handled order replaces its match or is appended, so an older notice with
                    // the same id, handled later in this loop, is compared with it.
                    if (pIdx >= 0) {
                        entries[pIdx] = entry
                    } else {
                        entries.add(entry)
                        batchSize++
                    }
                }

                idleWaiter?.awaitIdle()
                ArrayLookup.refresh(batchSize, entries, batchMatch)
                val orders = Array(size) { i -> pendingItems[i] }
                pendingItems.clear()
                // segments are forwarded only if no new ids were appended. With 3 segments and one
                // unmatched notice, batchSize becomes 4 and null is sent.
                val safeSegs = if (refreshFlag != null && refreshFlag.size >= batchSize) refreshFlag else null
                // This path always reports traffic as off and done as true, and passes every
                // notice drained in this message.
                MainThread.post2(PendingUpdateTask(callerRef!!, entries, safeSegs, orders, false, primingRequest, slotCount, generation, lastTick, true, nearRadius, staleDelay))
            }
        }
    }
}
