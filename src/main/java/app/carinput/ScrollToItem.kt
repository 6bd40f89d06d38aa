package app.carinput

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.i
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.collections.immutable.ImmutableList as BankList
import app.model2.Brand
import app.model2.ModelGroup

/**
 * mode 0 reads items as ModelGroup entries. Any other mode reads them as Brand entries.
 */
class ScrollToItem(
    private val items: BankList<*>?,
    private val listState: LazyListState,
    private val targetKey: String,
    completion: Continuation<*>?,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val index = if (mode == 0) {
            // Models branch: iterate over the list of ModelGroup
            val models = items as List<ModelGroup>
            models.indexOfFirst { it.name == targetKey }
        } else {
            // Brands branch: iterate over the list of brands; no list scrolls to the top
            val brands = items as List<Brand>?
            brands?.indexOfFirst { it.name == targetKey } ?: 0
        }
        // indexOfFirst returns -1 when no id matches, so a missing key scrolls to the first item.
        val validIndex = if (index >= 0) index else 0
        listState.i(validIndex)
    }
}
