package app.options

/** The look of a maneuver text: its text appearance and the exit signs for right- and left-hand traffic. */
class ManeuverStyle(
    @JvmField val textAppearance: Int,
    @JvmField val rightExit: ExitIconSet,
    @JvmField val leftExit: ExitIconSet,
)
