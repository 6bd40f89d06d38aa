@file:JvmName("DrawScopeDrawingKt")

package androidx.compose.ui.graphics.drawscope

// Stand-in for Compose's DrawScope drawing helpers as Kotlin callers write them (plain: nothing is drawn).

/** Runs block in this scope; the rotation itself is not drawn. */
fun DrawScope.rotate(degrees: Float, block: DrawScope.() -> Unit) = block()
