package app.navigation

import android.content.Context
import app.model.ManeuverDistance
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToLong

/**
 * How the maneuver panel words distances: the locale, the step meters are rounded to below a
 * kilometre (spaceBeforeAfter) and the most decimals of kilometres (maxLines). Set the fields,
 * then toLocaleInfo() takes a copy for a DistanceFormatter.
 */
class DistanceFormatOptions {
    @JvmField var context: Context? = null
    @JvmField var locale: Locale = Locale.getDefault()
    @JvmField var spaceBeforeAfter: Int = 50
    @JvmField var maxLines: Int = 1

    fun toLocaleInfo(): DistanceFormatOptions = DistanceFormatOptions().also {
        it.context = context
        it.locale = locale
        it.spaceBeforeAfter = spaceBeforeAfter
        it.maxLines = maxLines
    }
}

/** A distance in metres as the panel shows it: "350 м" below a kilometre, "1,5 км" above. */
class DistanceFormatter(@JvmField val options: DistanceFormatOptions) : ManeuverDistance.Formatter {
    override fun formatDistance(distance: Double): CharSequence {
        val step = options.spaceBeforeAfter.coerceAtLeast(1)
        val meters = (distance / step).roundToLong() * step
        if (meters < 1000) return "$meters м"
        val format = NumberFormat.getNumberInstance(options.locale)
        format.maximumFractionDigits = if (distance < 10000) options.maxLines.coerceAtMost(1) else 0
        return format.format(distance / 1000) + " км"
    }
}
