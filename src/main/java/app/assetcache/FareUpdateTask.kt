package app.assetcache

import app.model2.Fare
import java.lang.ref.WeakReference

/**
 * Posted to the main thread by RouteHandler (message 2) when the orders list has been measured:
 * hands it to the service that asked (RouteService.deliver).
 */
class FareUpdateTask(
    @JvmField val callerRef: WeakReference<*>,
    @JvmField val fares: ArrayList<Fare>,
    @JvmField val segments: Array<Fare>?,
    @JvmField val useTraffic: Boolean,
    @JvmField val requestTime: Long,
    @JvmField val requestType: Int,
    @JvmField val generation: Int,
    @JvmField val tick: Long,
    @JvmField val finished: Boolean,
    @JvmField val nearRadius: Int,
    @JvmField val staleDelay: Int,
) : Runnable {
    override fun run() {
        RouteService.deliver(callerRef, fares, segments, null, requestType, generation)
    }
}
