package common

import app.sound.Constants
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Matchers for typed text. Shared: reset(input) before each use, on the main thread.
 */
object TextPatterns {
    private val strippedChars: Matcher = Pattern.compile("^\\s++|\\s++$").matcher("")

    /** Whitespace at the start and at the end of the text, removed before it is kept or sent. */
    @JvmStatic
    fun strippedCharsMatcher(): Matcher = strippedChars

    /** Whitespace other than a plain space (line breaks, tabs), turned into spaces. */
    @JvmField
    val newlineMatcher: Lazy<Matcher> = lazyOf(Constants.NON_SPACE_WHITESPACE_MATCHER)
}
