// Stands in for androidx.activity's enableEdgeToEdge() (activity, an AAR), for Kotlin callers; the work is in
// EdgeToEdge.enable.
package androidx.activity

import android.graphics.Color

fun ComponentActivity.enableEdgeToEdge(
    statusBarStyle: SystemBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
    navigationBarStyle: SystemBarStyle = SystemBarStyle.auto(Color.argb(0xe6, 0xFF, 0xFF, 0xFF), Color.argb(0x80, 0x1b, 0x1b, 0x1b))
) = EdgeToEdge.enable(this, statusBarStyle, navigationBarStyle)
