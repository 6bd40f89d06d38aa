package app.model2

/**
 * The icons of the additional prices, rows of three: the price code, the icon of the day theme
 * and the icon of the night theme. The app knows none of its own; a price without one is shown
 * as a text badge.
 */
object PriceIcons {
    @JvmField val table: Any = lazy { IntArray(0) }
}
