// Stands in for androidx.activity.SystemBarStyle (activity, an AAR): the scrim colours of a system bar and whether
// its icons are light or dark.
package androidx.activity

import android.content.res.Configuration
import android.content.res.Resources

class SystemBarStyle private constructor(
    val lightScrim: Int,
    val darkScrim: Int,
    /** 0: follows the night mode of the resources; 1: always dark; 2: always light. */
    val nightMode: Int
) {
    fun isDark(resources: Resources): Boolean = when (nightMode) {
        1 -> true
        2 -> false
        else -> (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    fun getScrim(isDark: Boolean): Int = if (isDark) darkScrim else lightScrim

    companion object {
        /** Light scrim in day mode, dark scrim in night mode. */
        @JvmStatic
        fun auto(lightScrim: Int, darkScrim: Int): SystemBarStyle = SystemBarStyle(lightScrim, darkScrim, 0)

        /** dark: a dark bar (light icons) with the given scrim. */
        @JvmStatic
        fun dark(scrim: Int): SystemBarStyle = SystemBarStyle(scrim, scrim, 1)
    }
}
