@file:JvmName("LayoutFunctionsKt")

package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Emit

// Stand-in for Compose's Row and Box as the Kotlin callers write them (named arguments, trailing content):
// each emits its node with its modifier (the composer is currentComposer) and runs the content in its scope;
// nothing is laid out.

fun Row(
    modifier: Modifier = Modifier.Companion.a,
    horizontalArrangement: Arrangement.Horizontal? = null,
    verticalAlignment: Alignment.Vertical? = null,
    content: RowScope.() -> Unit
) {
    val c = currentComposer as ComposerImpl
    Emit.start(c, modifier)
    RowScopeInstance.a.content()
    Emit.end(c)
}

fun Box(
    modifier: Modifier = Modifier.Companion.a,
    contentAlignment: Alignment? = null,
    content: BoxScope.() -> Unit
) {
    val c = currentComposer as ComposerImpl
    Emit.start(c, modifier)
    BoxScopeInstance.a.content()
    Emit.end(c)
}
