@file:JvmName("AndroidCanvasKt")

package androidx.compose.ui.graphics

// Stand-in for Compose's Canvas.nativeCanvas as Kotlin callers write it (plain: an unbacked platform canvas).

val Canvas.nativeCanvas: android.graphics.Canvas
    get() = android.graphics.Canvas()
