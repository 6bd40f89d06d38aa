// Stands in for androidx.activity.EdgeToEdge (activity, an AAR): lets the activity's window draw behind the system
// bars, with the bars coloured by the given styles' scrims and their icons set light or dark.
@file:JvmName("EdgeToEdge")

package androidx.activity

import android.graphics.Color
import android.os.Build
import android.view.WindowInsetsController

fun ComponentActivity.enableEdgeToEdge(
    statusBarStyle: SystemBarStyle = SystemBarStyle.b(Color.TRANSPARENT, Color.TRANSPARENT),
    navigationBarStyle: SystemBarStyle = SystemBarStyle.b(Color.argb(0xe6, 0xFF, 0xFF, 0xFF), Color.argb(0x80, 0x1b, 0x1b, 0x1b))
) {
    val window = window
    val resources = window.decorView.resources
    val statusDark = statusBarStyle.isDark(resources)
    val navigationDark = navigationBarStyle.isDark(resources)
    window.statusBarColor = statusBarStyle.getScrim(statusDark)
    window.navigationBarColor = navigationBarStyle.getScrim(navigationDark)
    if (Build.VERSION.SDK_INT >= 30) {
        window.setDecorFitsSystemWindows(false)
        val light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        val appearance = (if (statusDark) 0 else WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) or
            (if (navigationDark) 0 else WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS)
        window.insetsController?.setSystemBarsAppearance(appearance, light)
    }
}

/** The Java callers' name for enableEdgeToEdge(statusBarStyle, navigationBarStyle). */
fun a(activity: ComponentActivity, statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle) =
    activity.enableEdgeToEdge(statusBarStyle, navigationBarStyle)
