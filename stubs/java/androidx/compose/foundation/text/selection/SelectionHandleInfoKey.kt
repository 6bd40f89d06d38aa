@file:JvmName("SelectionHandleInfoKeyKt")

package androidx.compose.foundation.text.selection

// Stand-in for Compose's SelectionHandleInfoKey semantics key as Kotlin callers write it (plain: a key object).

val SelectionHandleInfoKey: Any = Any()
