package styles

import android.content.Context
import android.text.style.ForegroundColorSpan
import android.util.TypedValue

/** Text styles shared by the address views. */
object ComUtils {
    /**
     * The span that sets part of a name apart in the theme's secondary text colour (its primary
     * one when secondary is false).
     */
    @JvmStatic
    fun getDividerStyle(context: Context, secondary: Boolean): Any {
        val value = TypedValue()
        val attr = if (secondary) android.R.attr.textColorSecondary else android.R.attr.textColorPrimary
        context.theme.resolveAttribute(attr, value, true)
        val color = if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
        return ForegroundColorSpan(color)
    }
}
