package formatting

import java.text.Format

/** Formats built for the current locale, by key; emptied when the language changes. */
object FormatCache {
    @JvmField val formats = HashMap<String, Format>()

    @JvmStatic
    fun reset() {
        formats.clear()
    }
}
