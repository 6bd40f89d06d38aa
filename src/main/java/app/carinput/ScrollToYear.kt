package app.carinput

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The year grid's effect: shows the chosen year (else the newest one) in view.
 */
class ScrollToYear(
    private val years: List<*>,
    private val gridState: LazyGridState,
    private val state: CarInputState,
    private val vm: ItemCallbacks,
    private val selectedYear: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LazyGridState.i(gridState, years.indexOf(selectedYear).coerceAtLeast(0))
    }
}
