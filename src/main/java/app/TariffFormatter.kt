package app

import app.model2.Currency
import app.model2.StyledRange
import app.model2.Tariff
import app.util2.MainMenuItem

/**
 * The text of one entry of a tariff (an additional price of an order): the tariff's name, the
 * entry's name and, with withPrice, the entry's price. The range of the appended text goes to
 * ranges, so the caller can colour it as the tariff says.
 */
object TariffFormatter {
    @JvmStatic
    fun appendFormattedEntry(tariff: Tariff, name: String, entry: Int, out: StringBuilder, inList: Boolean, withPrice: Boolean,
                             currency: Currency?, ranges: List<*>?) {
        val start = out.length
        out.append(name)
        val labels = tariff.labels
        if (labels != null && entry >= 0 && entry < labels.size) {
            val label = labels[entry]
            if (!label.isNullOrEmpty()) out.append(' ').append(label)
        }
        val values = tariff.values
        if (withPrice && values != null && values.isNotEmpty()) {
            val value = values[if (values.size == 1) 0 else entry.coerceIn(0, values.size - 1)]
            if (value > 0) {
                out.append(if (inList) ": +" else " +")
                val money = StringBuilder()
                MainMenuItem.appendMoney(money, value.toLong(), currency, false, false)
                out.append(money)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (ranges as MutableList<Any?>?)?.add(StyledRange(start, out.length, tariff))
    }
}
