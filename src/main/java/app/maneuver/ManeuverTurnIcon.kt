/*
 * Holds a turn icon's rotation degree, flip flag and integer icon as a value type. Equality
 * compares all three fields, and the hash folds the same fields with multiplier 31, so equal icons
 * hash alike.
 */
package app.maneuver

@Suppress("unused")
class ManeuverTurnIcon(
    val degree: Float?,
    val shouldFlipIcon: Boolean,
    val icon: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ManeuverTurnIcon &&
                degree == other.degree &&
                shouldFlipIcon == other.shouldFlipIcon &&
                icon == other.icon
    }

    override fun hashCode(): Int {
        val prime = 31
        // A null degree seeds the hash with 0.
        var result = degree?.hashCode() ?: 0
        // the empty driving side slot contributes nothing but its multiplier
        result = prime * prime * result + (if (shouldFlipIcon) 1 else 0)
        result = prime * result + icon.hashCode()
        return result
    }

    override fun toString(): String {
        return "ManeuverTurnIcon(" +
                "degree=$degree" +
                ", drivingSide=" +
                ", shouldFlipIcon=$shouldFlipIcon" +
                ", icon=$icon" +
                ")"
    }
}
