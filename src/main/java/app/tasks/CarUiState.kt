package app.tasks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Hands one request reply to a view model's result flow, as a ResultPair of the value and its ConfigData;
 * the flow's collector applies it to the screen state.
 */
class CarUiState(
    @JvmField val flow: MutableSharedFlow<Any?>,
    @JvmField val value: Any?,
    @JvmField val config: ConfigData,
    completion: Continuation<*>?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.emit(ResultPair(value, config))
    }
}
