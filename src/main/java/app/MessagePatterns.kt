package app

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Matchers for the chat's outgoing text. Shared: reset(input) before each use, on the main thread.
 */
object MessagePatterns {
    /** Runs of two or more spaces, collapsed to one. */
    @JvmField
    val extraSpaces: Matcher = Pattern.compile(" {2,}").matcher("")

    /** "nick, text" or "nick: text" or "nick text": group 1 the addressee, group 2 the text. */
    @JvmField
    val privateMessage: Matcher = Pattern.compile("^([^\\s,:]++)[,:]?+\\s++(.+)$", Pattern.DOTALL).matcher("")
}
