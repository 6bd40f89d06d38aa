package registercar

/**
 * What the car registration form does with its tabs once the driver's saved car is merged in:
 * nothing, go on to the next tab, or go back to the brand tab. When several fields disagree, the
 * later constant wins.
 */
enum class TabAction {
    NONE,
    CHANGE_TAB,
    SELECT_TAB,
}
