package app.model2

import android.util.ArrayMap
import app.res.ids.StringRes

/**
 * Shared helpers of the screens: one text builder that the map and navigation code reuses, and
 * the filter that lets each kind of failure of a guarded step reach the report only once.
 */
object ArrayLookup {
    /** Reused for texts put together on the main thread; a user empties it first. */
    @JvmField val sharedBuilder = StringBuilder()

    // The word for an order of each type in the cases 0 nominative, 1 genitive, 2 dative,
    // 3 accusative, 4 instrumental, 5 prepositional; 0 where the app has no such form.
    private val orderForms = intArrayOf(0, StringRes.Order_genitive, StringRes.Order_dative, StringRes.Order_accusative, StringRes.Order_instrumental, StringRes.Order_preposition)
    private val orderFormsLower = intArrayOf(StringRes.order, StringRes.order_genitive, StringRes.order_dative, StringRes.order_accusative, StringRes.order_instrumental, StringRes.order_preposition)
    private val rideForms = intArrayOf(StringRes.Ride, StringRes.Ride_genitive, StringRes.Ride_dative, StringRes.Ride_accusative, StringRes.Ride_instrumental, StringRes.Ride_preposition)
    private val rideFormsLower = intArrayOf(StringRes.ride, StringRes.ride_genitive, StringRes.ride_dative, StringRes.ride_accusative, StringRes.ride_instrumental, StringRes.ride_preposition)

    /**
     * The string id of the word for an order of [type] ("service": an order, else a ride) in the
     * case [form], lower-case when [lowercase] (inside a sentence). A form the app lacks falls back
     * to the other spelling, then to the nominative.
     */
    @JvmStatic
    @JvmOverloads
    fun stringFor(form: Int, type: String?, lowercase: Boolean = false): Int {
        val upper = if (type == "service") orderForms else rideForms
        val lower = if (type == "service") orderFormsLower else rideFormsLower
        val first = if (lowercase) lower else upper
        val second = if (lowercase) upper else lower
        val i = if (form in first.indices) form else 0
        return if (first[i] != 0) first[i] else if (second[i] != 0) second[i] else if (first[0] != 0) first[0] else second[0]
    }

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
