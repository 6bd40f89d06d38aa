/*
 * Pairs a maneuver type string with an optional modifier as a value object. Equality and hash both
 * use the two nullable strings, and a null string adds 0 to the hash.
 */
package app.maneuver

class ManeuverTypeModifierPair(
    val type: String?,
    val modifier: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ManeuverTypeModifierPair &&
                type == other.type &&
                modifier == other.modifier
    }

    override fun hashCode(): Int {
        val prime = 31
        var result = type?.hashCode() ?: 0
        // Example: a null type with modifier "x" hashes to 31 * 0 + "x".hashCode().
        result = prime * result + (modifier?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ManeuverTypeModifierPair(" +
                "type=$type" +
                ", modifier=$modifier" +
                ")"
    }
}
