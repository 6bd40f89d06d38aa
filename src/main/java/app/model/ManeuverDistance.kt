package app.model

/** The distance to a maneuver, in metres, and how it is written on the screen. */
class ManeuverDistance(@JvmField var value: Number, @JvmField val formatter: Formatter) {
    fun interface Formatter {
        fun formatDistance(distance: Double): CharSequence
    }
}
