package util

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Shared matchers; callers synchronise on a matcher while they use it.
 */
object Patterns {
    /** Invisible characters (controls, zero-width marks, byte order mark) stripped from replies. */
    private val junk: Matcher = Pattern.compile("[\\u0000-\\u0008\\u000B\\u000C\\u000E-\\u001F\\u007F\\u200B-\\u200F\\u2028\\u2029\\uFEFF]").matcher("")

    @JvmStatic
    fun junkMatcher(): Matcher = junk
}
