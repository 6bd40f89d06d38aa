package app.options

/** The exit sign of a maneuver text: its board and its arrows, as drawable resources. */
class ExitIconSet(
    @JvmField val background: Int,
    @JvmField val leftFollowing: Int,
    @JvmField val leftPreceding: Int,
    @JvmField val rightFollowing: Int,
)
