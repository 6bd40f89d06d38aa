@file:JvmName("LazyListStateScrollKt")

package androidx.compose.foundation.lazy

// Stand-in for Compose's LazyListState.scrollToItem (foundation), under the short name its callers use:
// the list shows from that item on.
suspend fun LazyListState.i(index: Int) {
    firstVisibleItemIndex = index
}
