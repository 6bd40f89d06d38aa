package app.ui

/**
 * The colour names a statistics row may carry (Group row "color"), in the order of the two palettes
 * ColorListsProvider builds: a name's index picks its colour in either palette.
 */
object StatColors {
    @JvmField
    val names: Lazy<Array<String>> = lazy(LazyThreadSafetyMode.NONE) {
        arrayOf(
            "red", "pink", "purple", "deep_purple", "indigo", "blue", "light_blue", "cyan", "teal", "green",
            "light_green", "lime", "yellow", "amber", "orange", "deep_orange", "brown", "grey", "blue_grey"
        )
    }
}
