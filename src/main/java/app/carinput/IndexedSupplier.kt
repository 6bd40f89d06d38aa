package app.carinput

import java.util.regex.Pattern

/**
 * Builds a lazy value chosen by kind. 0: the car search's country word, the last word of the text (group 1);
 * 1: its model word, the first word after a space (group 0). Both are matchers to be reset with the text.
 * The values of the other kinds are written where their callers are.
 */
class IndexedSupplier(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> Pattern.compile("\\s(\\S+)$").matcher("")
        1 -> Pattern.compile("(?<=\\s)\\S+").matcher("")
        else -> throw IllegalStateException("no value of kind $kind")
    }
}
