@file:JvmName("LayoutFunctionsKt")

package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Stand-in for Compose's Row and Box as the Kotlin callers write them (named arguments, trailing content).
// Nothing is laid out: the content runs in its scope.

fun Row(
    modifier: Modifier = Modifier.Companion.a,
    horizontalArrangement: Arrangement.Horizontal? = null,
    verticalAlignment: Alignment.Vertical? = null,
    content: RowScope.() -> Unit
) {
    RowScopeInstance.a.content()
}

fun Box(
    modifier: Modifier = Modifier.Companion.a,
    contentAlignment: Alignment? = null,
    content: BoxScope.() -> Unit
) {
    BoxScopeInstance.a.content()
}
