package config

/**
 * One analytics tracker the server turned on, with the key it reports under. Started once it is
 * both available and enabled; the analytics libraries are stand-ins, so starting only marks it.
 */
class RouteOption(@JvmField val type: TrackerType, @JvmField val key: String?) {
    @JvmField var retryCount = 0
    @JvmField var started = false

    fun start(): Boolean {
        retryCount++
        started = true
        return true
    }
}
