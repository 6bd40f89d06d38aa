package app.assetcache

import app.model2.Fare
import app.model2.NoticeMessage
import java.lang.ref.WeakReference

/**
 * Posted to the main thread by RouteHandler (messages 1 and 3) when a batch of orders, and the
 * notices that came with it, have been measured: hands them to the service that asked
 * (RouteService.deliver).
 */
class PendingUpdateTask(
    @JvmField val callerRef: WeakReference<*>,
    @JvmField val fares: ArrayList<Fare>,
    @JvmField val segments: Array<Fare>?,
    @JvmField val notices: Array<NoticeMessage>?,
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
        RouteService.deliver(callerRef, fares, segments, notices, requestType, generation)
    }
}
