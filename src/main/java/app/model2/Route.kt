/*
 * Gson maps the "ep", "ts" and "sbs" keys onto encodedPoints, a timestamps array and segments.
 * Four transient bounds fields sit beside them for code to fill.
 */
package app.model2

import com.google.gson.annotations.SerializedName

internal class Route {
    @SerializedName("ep")
    var encodedPoints: String? = null

    @SerializedName("ts")
    var timestamps: LongArray? = null

    @SerializedName("sbs")
    var segments: String? = null

    @Transient
    var minLat: Double = 0.0

    @Transient
    var minLng: Double = 0.0

    @Transient
    var maxLat: Double = 0.0

    @Transient
    var maxLng: Double = 0.0

    companion object {
        /**
         * One shared instance. Its fields are mutable, so a change made through DEFAULT is seen by
         * every user of it.
         */
        @JvmField
        val DEFAULT: Route = Route()
    }
}
