/*
 * Finds the position of the colour whose id equals targetId in items, stopping at the first match,
 * and passes that position to listState.i.
 */
package app.carinput

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.i
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.collections.immutable.ImmutableList as BankList
import app.model2.ValidColor

class ScrollToMatchingItem(
    val items: BankList<*>,
    val listState: LazyListState,
    val targetId: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var matchIndex = -1
        var index = 0

        for (item in items) {
            // Every item must be a ValidColor, or the cast throws.
            if ((item as ValidColor).id == this.targetId) {
                matchIndex = index
                break
            }
            index++
        }

        // When no id matches, matchIndex stays -1 and position 0 is used.
        val finalIndex = matchIndex.coerceAtLeast(0)
        listState.i(finalIndex)
    }
}
