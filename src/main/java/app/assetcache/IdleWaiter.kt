package app.assetcache

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.model2.Fare
import com.graphhopper.GraphHopperAPI
import java.lang.ref.WeakReference

/**
 * Routes up to two queued requests on its own thread while RouteHandler goes on with the batch.
 * RouteHandler.applyRouteStep fills a free slot under this object's lock and sends message 20;
 * awaitIdle blocks until both slots are routed. Message 10 quits the thread.
 */
class IdleWaiter(looper: Looper) : Handler(looper) {
    @JvmField var pendingMain: Fare? = null
    @JvmField var startLat = 0.0
    @JvmField var startLon = 0.0
    @JvmField var startIndex = 0
    @JvmField var endLat = 0.0
    @JvmField var endLon = 0.0
    @JvmField var pendingSecondary: Fare? = null
    @JvmField var secondStartLat = 0.0
    @JvmField var secondStartLon = 0.0
    @JvmField var secondStartIndex = 0
    @JvmField var secondEndLat = 0.0
    @JvmField var secondEndLon = 0.0
    @JvmField var profile: ValueHolder? = null
    @JvmField var driverRef: WeakReference<GraphHopperAPI>? = null
    @JvmField var listenerRef: WeakReference<Marker>? = null
    @JvmField var maxPoints = 0

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            20 -> {
                while (true) {
                    val hopper: GraphHopperAPI?
                    val fare: Fare
                    val lat1: Double; val lon1: Double; val mode: Int; val lat2: Double; val lon2: Double
                    val heading: ValueHolder?
                    val limit: Int
                    synchronized(this) {
                        val main = pendingMain
                        val second = pendingSecondary
                        hopper = driverRef?.get()
                        heading = profile
                        limit = maxPoints
                        if (main != null) {
                            fare = main; lat1 = startLat; lon1 = startLon; mode = startIndex; lat2 = endLat; lon2 = endLon
                        } else if (second != null) {
                            fare = second; lat1 = secondStartLat; lon1 = secondStartLon; mode = secondStartIndex; lat2 = secondEndLat; lon2 = secondEndLon
                        } else {
                            return
                        }
                    }
                    if (hopper != null) {
                        RouteService.fetchRoute(fare, lat1, lon1, mode, lat2, lon2, heading, limit, hopper)
                    } else {
                        fare.roadDistance = 0
                    }
                    // The slot is freed only after its route is stored, so awaitIdle sees the result.
                    synchronized(this) {
                        if (pendingMain === fare) pendingMain = null else if (pendingSecondary === fare) pendingSecondary = null
                        (this as Object).notifyAll()
                    }
                }
            }
            10 -> looper.quit()
        }
    }

    /** Blocks until no request is queued. */
    fun awaitIdle() {
        synchronized(this) {
            while (pendingMain != null || pendingSecondary != null) {
                (this as Object).wait()
            }
        }
    }
}
