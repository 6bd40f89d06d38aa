package app.util2

import java.text.Collator

/**
 * Orders display names the way the current locale sorts them.
 */
fun String.compareText(other: String): Int = Collator.getInstance().compare(this, other)
