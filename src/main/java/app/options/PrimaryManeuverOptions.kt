package app.options

/** The style of the primary maneuver text. */
class PrimaryManeuverOptions(@JvmField val styleRes: Int, @JvmField val style: ManeuverStyle)
