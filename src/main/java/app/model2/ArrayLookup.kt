package app.model2

import android.util.ArrayMap

/**
 * Shared helpers of the screens: one text builder that the map and navigation code reuses, and
 * the filter that lets each kind of failure of a guarded step reach the report only once.
 */
object ArrayLookup {
    /** Reused for texts put together on the main thread; a user empties it first. */
    @JvmField val sharedBuilder = StringBuilder()

    /**
     * True the first time a failure of this kind (its class and message) is seen in [seen], which
     * then remembers it; false for every repeat, so a draw or touch step failing on each frame is
     * reported once.
     */
    @JvmStatic
    fun shouldReport(e: Throwable, seen: ArrayMap<*, *>): Boolean {
        val key = e.javaClass.name + ':' + e.message
        @Suppress("UNCHECKED_CAST")
        val map = seen as ArrayMap<Any?, Any?>
        synchronized(map) {
            if (map.containsKey(key)) return false
            map[key] = e
        }
        return true
    }
}
