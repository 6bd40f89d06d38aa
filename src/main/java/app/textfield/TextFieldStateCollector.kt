/*
 * Watches a TextFieldState through snapshotFlow and hands each emitted value to a TextSink that
 * reports to onValueChange. It is also a suspend function of CoroutineScope, so it can be launched
 * directly and keeps collecting until its coroutine is cancelled.
 */
package app.textfield

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.snapshotFlow
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class TextFieldStateCollector(
    val state: TextFieldState,
    val onValueChange: Function1<*, *>,
    val inputType: Int
) : suspend (CoroutineScope) -> Unit {

    /** The field's launched effect (TextFieldComposables, AmountFieldContent) builds it with its continuation slot. */
    constructor(state: TextFieldState, onValueChange: Function1<*, *>, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, inputType: Int) :
        this(state, onValueChange, inputType)

    /**
     * The scope is ignored, and all work happens in collect.
     */
    override suspend fun invoke(scope: CoroutineScope) = collect()

    suspend fun collect() {
        // snapshotFlow reruns the supplier whenever snapshot state it read changes. It emits only
        // values that differ from the previous one.
        snapshotFlow(TextStateSupplier(state, inputType))
            .collect(
                TextSink(inputType, onValueChange)
            )
    }
}
