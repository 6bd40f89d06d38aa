/*
 * Runs one of four semantics actions of a core text field, chosen by mode, and returns whether it
 * acted. Mode 0 takes autofill text, mode 1 adds a value from node.s.d() to a list, and mode 2
 * passes an AnnotatedString's text to p1. Any other mode inserts text at the selection, through
 * the input session when one exists, or else by rewriting node.r.
 */
package app.textfield2

import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.ui.autofill.AndroidFillableData
import androidx.compose.ui.autofill.FillableData
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputSession

class TextFieldSemanticsLambda(
    @JvmField
    val node: CoreTextFieldSemanticsModifierNode,
    @JvmField
    val mode: Int
) : (Any?) -> Any? {

    /**
     * The receiver is not kept; this constructor always yields mode 3, the insert-at-selection
     * action.
     */
    public constructor(node: CoreTextFieldSemanticsModifierNode, receiver: SemanticsPropertyReceiver) : this(node, 3)

    public override fun invoke(value: Any?): Any? {
        var sequence: CharSequence? = null
        var z = false
        when (mode) {
            0 -> {
                val data = value as FillableData
                (node.s.t as SnapshotMutableStateImpl<Boolean>).value = true
                (node.s.s as SnapshotMutableStateImpl<Boolean>).value = true
                val legacyTextFieldState = node.s
                val androidData = data as AndroidFillableData
                // The autofill value must be text. Otherwise sequence stays null and the cast
                // below throws.
                if (androidData.a.isText) {
                    sequence = androidData.a.textValue
                }
                CoreTextFieldSemanticsModifierNode.p1(legacyTextFieldState, sequence!! as String, node.t)
                return true
            }
            1 -> {
                val mutableList = value as MutableList<Any?>
                // Returns false and leaves the list unchanged when node.s.d() is null.
                if (node.s.d() != null) {
                    val proxy: TextLayoutResultProxy? = node.s.d()
                    mutableList.add(proxy!!.a)
                    z = true
                }
                return z
            }
            2 -> {
                val text = value as AnnotatedString
                CoreTextFieldSemanticsModifierNode.p1(node.s, text.b, node.t)
                return true
            }
            else -> {
                val text = value as AnnotatedString
                // Nothing is inserted and false is returned unless node.t is true.
                if (node.t) {
                    val textInputSession: TextInputSession? = node.s.e
                    if (textInputSession != null) {
                        // Finishing composition first commits any composing region before the new
                        // text is committed, with the cursor placed after it (newCursorPosition
                        // 1).
                        val commands = listOf<EditCommand>(FinishComposingTextCommand(), CommitTextCommand(text, 1))
                        val textFieldState = node.s
                        val processor = textFieldState.d
                        val onValueChange = textFieldState.v
                        val newValue = processor.a(commands)
                        // The session gets the new value only if textInputSession.a.b still holds
                        // this same session. onValueChange is called either way.
                        if (textInputSession.a.b.get() as TextInputSession? == textInputSession) {
                            textInputSession.b.f(null, newValue)
                        }
                        onValueChange.invoke(newValue)
                    } else {
                        val textFieldValue = node.r
                        val currentText = textFieldValue.a.b
                        val selection = textFieldValue.b
                        // The selection is packed as start in the high and end in the low 32 bits.
                        val newText = currentText.replaceRange(
                            (selection shr 32).toInt(),
                            (selection and 0xffffffffL).toInt(),
                            text
                        )
                        // The cursor lands after the inserted text. For example, with selection
                        // 4..7 and text "ab", characters 4 to 7 are replaced and the cursor goes
                        // to 4 + 2 = 6.
                        val start = (node.r.b shr 32).toInt()
                        val end = text.b.length + start
                        val range = TextRange(end, end)
                        node.s.v.invoke(TextFieldValue(newText, range))
                    }
                    z = true
                }
                return z
            }
        }
    }
}
