package app.ui

import java.util.regex.Matcher

/**
 * Matchers for a chat draft's ends (LazyValueFactory 14 and 15): whitespace at the start, and one
 * or two spaces or any other whitespace at the end.
 */
@Suppress("UNCHECKED_CAST")
object DraftPatterns {
    @JvmField
    val commandMatcher: Lazy<Matcher> = lazy(LazyThreadSafetyMode.NONE, LazyValueFactory(14)) as Lazy<Matcher>

    @JvmField
    val mentionMatcher: Lazy<Matcher> = lazy(LazyThreadSafetyMode.NONE, LazyValueFactory(15)) as Lazy<Matcher>
}
