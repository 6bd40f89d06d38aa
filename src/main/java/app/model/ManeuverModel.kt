package app.model

/**
 * One maneuver of the route as the maneuver views show it: the texts of its instruction, and the
 * type, modifier and roundabout angle that pick its turn icon.
 */
class ManeuverModel(
    @JvmField val components: List<Component>,
    @JvmField val type: String,
    @JvmField val modifier: String?,
    @JvmField val degrees: Double,
    @JvmField val id: String,
    @JvmField val primaryText: String,
) {
    /** A piece of the instruction text. */
    class Component(@JvmField val text: Text)

    class Text(@JvmField val value: String)
}
