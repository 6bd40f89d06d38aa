package app.textfield

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.snapshotFlow

class TextFieldStateCollector(
    val state: TextFieldState,
    val onValueChange: Function1<*, *>,
    val inputType: Int
) {

    /**
     * Suspends until cancelled, sending each snapshot change of state to TextSink.
     */
    suspend fun collect() {
        snapshotFlow(TextStateSupplier(state, inputType))
            .collect(
                TextSink(inputType, onValueChange)
            )
    }
}
