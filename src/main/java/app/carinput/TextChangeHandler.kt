package app.carinput

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.tasks.MaskFormatter
import app.tasks.MaskUtils

/**
 * The plate field's edits: while the field is enabled each edit is kept (with its cursor) and the number,
 * normalized to the plate format, goes to the view model; a disabled field keeps its text.
 */
class TextChangeHandler(
    private val enabled: Boolean,
    private val format: MaskFormatter,
    private val textState: MutableState<Any?>,
    private val vm: ItemCallbacks
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        if (!enabled) return
        val edit = value as TextFieldValue
        textState.value = edit
        vm.updateItem(MaskUtils.normalizeNumber(edit.a.b, format.getMatchers()), format)
    }
}
