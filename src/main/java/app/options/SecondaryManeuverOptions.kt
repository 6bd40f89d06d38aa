package app.options

/** The style of the secondary maneuver text. */
class SecondaryManeuverOptions(@JvmField val styleRes: Int, @JvmField val style: ManeuverStyle)
