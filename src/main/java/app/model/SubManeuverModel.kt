package app.model

/** The secondary instruction of a maneuver: its texts; null components show nothing new. */
class SubManeuverModel(
    @JvmField val components: List<ManeuverModel.Component>?,
    @JvmField val id: String,
    @JvmField val primaryText: String,
)
