package app.connection

/**
 * One entry of the current region's table (Disposable.charTable), looked up by the city's secondary
 * index: the language that region's texts are in (ClientMessageActivity picks its message locale by it).
 */
class CharEntry {
    @JvmField var code: String? = null
}
