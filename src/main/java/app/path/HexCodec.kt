package app.path

import okio.Path
import okio.Path.Companion.toPath

/** Hex digits of byte and int texts, and paths read from text (the file-system helpers' shared pieces). */
object HexCodec {
    @JvmField val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

    /** The value of one hex digit, either case. */
    @JvmStatic
    fun decodeHexDigit(c: Char): Int = when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }

    /** The text as a path (separators kept as given). */
    @JvmStatic
    fun parseUtf8Path(text: String): Path = text.toPath(false)
}
