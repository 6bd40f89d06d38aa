@file:JvmName("ColorArgbKt")

package androidx.compose.ui.graphics

// Stand-in for Compose's Color.toArgb() as Kotlin callers write it: a Color is held as a Long here.

fun Long.toArgb(): Int = ColorKt.h(this)
