package app.maneuver

import androidx.annotation.DrawableRes

/** The turn icon drawn for one (type, modifier) pair. */
class ManeuverIconEntry(@DrawableRes @JvmField val icon: Int)
