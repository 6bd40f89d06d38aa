@file:JvmName("TextDrawingKt")

package androidx.compose.ui.text

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope

// Stand-in for Compose's DrawScope.drawText as Kotlin callers write it (plain: nothing is drawn).

fun DrawScope.drawText(textLayoutResult: TextLayoutResult, topLeft: Offset = Offset.Zero) {
}
