package app.util2

/**
 * An amount as the field shows it ("1 250,5") in the form the ad editor saves: its digits with exactly two of
 * them for the fraction ("125050"), which AdEditRestorer reads back by putting the separator before the last
 * two. A field without digits gives "".
 */
fun normalizeAmount(text: CharSequence?): String {
    if (text == null) return ""
    val separator = text.indexOfLast { it == ',' || it == '.' }
    val whole = StringBuilder()
    val fraction = StringBuilder()
    for (i in text.indices) {
        val c = text[i]
        if (!c.isDigit()) continue
        if (separator in 0 until i) fraction.append(c) else whole.append(c)
    }
    if (whole.isEmpty() && fraction.isEmpty()) return ""
    while (fraction.length < 2) fraction.append('0')
    return whole.append(fraction, 0, 2).toString()
}
