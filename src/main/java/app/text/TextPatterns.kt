package app.text

import java.util.regex.Pattern

/** Patterns for the map's texts, built on first use. */
object TextPatterns {
    /**
     * A number of zeros only: a one- or two-digit map label that matches it is not an entrance number
     * (TileMath.resolveText), so it is shown as it is.
     */
    @JvmField
    val PATTERN_DIGITS: Lazy<Pattern> = lazy(LazyThreadSafetyMode.NONE) { Pattern.compile("0+") }
}
