/*
 * Applies text-deletion edits to a TextFieldBuffer, chosen by caseIndex. Case 0 deletes
 * lengthBeforeCursor chars before the selection start and lengthAfterCursor chars after the
 * selection end. It widens a count by one where it would split a surrogate pair and clamps it at
 * the text bounds. Any other index reads the two fields as absolute positions instead and deletes
 * the range between them. The selection long e holds the start in its high 32 bits and the end in
 * its low 32 bits, as the shifts show.
 */
package app.textfield2;

import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt;
import androidx.compose.foundation.text.input.internal.PartialGapBuffer;
import androidx.compose.ui.text.TextRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import util.RangeUtils;

public final class DeleteSurroundingEdit implements Function1 {
    public final int caseIndex;
    public final int lengthAfterCursor;
    public final int lengthBeforeCursor;

    public DeleteSurroundingEdit(
            final int lengthBeforeCursor, final int lengthAfterCursor, final int value) {

        this.caseIndex = value;
        this.lengthBeforeCursor = lengthBeforeCursor;
        this.lengthAfterCursor = lengthAfterCursor;
    }

    public final Object invoke(final Object o) {
        switch (caseIndex) {
            case 0: {
                final TextFieldBuffer textFieldBuffer = (TextFieldBuffer) o;
                if (lengthBeforeCursor < 0 || lengthAfterCursor < 0) {
                    // If this call returns, a negative count only makes its loop below run zero
                    // times.
                    InlineClassHelperKt.a("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were "
                            + lengthBeforeCursor + " and " + lengthAfterCursor + " respectively.");
                }
                // Count the chars to delete before the cursor, keeping surrogate pairs together
                int beforeLength = 0;
                for (int step = 0; step < lengthBeforeCursor; step++) {
                    int next = beforeLength + 1;
                    long selection = textFieldBuffer.e;
                    PartialGapBuffer chars = textFieldBuffer.c_3;
                    int rangeConstant = TextRange.c;
                    int selectionStart = (int) (selection >> 32);
                    // Reaching the text start stops the count at selectionStart; for example,
                    // start 1 with lengthBeforeCursor 3 gives 1 after the first step.
                    if (selectionStart <= next) {
                        beforeLength = selectionStart;
                        break;
                    }
                    char charAt = chars.charAt(selectionStart - next - 1);
                    char charAt1 = chars.charAt((int) (textFieldBuffer.e >> 32) - next);
                    // A high surrogate followed by a low one at the boundary adds two. With start
                    // 5 and a pair at indices 3 and 4, step one sees charAt(3) high and charAt(4)
                    // low, so beforeLength becomes 2.
                    if (Character.isHighSurrogate(charAt) && Character.isLowSurrogate(charAt1)) {
                        beforeLength += 2;
                    } else {
                        beforeLength = next;
                    }
                }
                // Count the chars to delete after the cursor, keeping surrogate pairs together
                int afterLength = 0;
                for (int step = 0; step < lengthAfterCursor; step++) {
                    int next = afterLength + 1;
                    long selection = textFieldBuffer.e;
                    PartialGapBuffer chars = textFieldBuffer.c_3;
                    int rangeConstant = TextRange.c;
                    // Running past the end makes the count everything from the selection end to
                    // the text length.
                    if ((int) (selection & 0xffffffffL) + next >= chars.length()) {
                        afterLength = chars.length() - (int) (textFieldBuffer.e & 0xffffffffL);
                        break;
                    }
                    char charAt = chars.charAt((int) (textFieldBuffer.e & 0xffffffffL) + next - 1);
                    char charAt1 = chars.charAt((int) (0xffffffffL & textFieldBuffer.e) + next);
                    if (Character.isHighSurrogate(charAt) && Character.isLowSurrogate(charAt1)) {
                        afterLength += 2;
                    } else {
                        afterLength = next;
                    }
                }
                long selection = textFieldBuffer.e;
                int rangeConstant = TextRange.c;
                int selectionEnd = (int) (selection & 0xffffffffL);
                // The range after the selection is removed first, so the start read next is not
                // moved by that edit and the before range still lines up with the original text.
                ImeEditCommand_androidKt.a(textFieldBuffer, selectionEnd, afterLength + selectionEnd);
                int selectionStart = (int) (textFieldBuffer.e >> 32);
                ImeEditCommand_androidKt.a(textFieldBuffer, selectionStart - beforeLength, selectionStart);
                return Unit.INSTANCE;
            }
            default: {
                final TextFieldBuffer textFieldBuffer2 = (TextFieldBuffer) o;
                final PartialGapBuffer chars = textFieldBuffer2.c_3;
                if (textFieldBuffer2.f != null) {
                    textFieldBuffer2.f(null);
                }
                // Ordering the pair makes the result independent of argument order: positions 7
                // and 3 both delete 3..7, and equal positions leave the text as is.
                final int start = RangeUtils.clamp(lengthBeforeCursor, 0, chars.length());
                final int end = RangeUtils.clamp(lengthAfterCursor, 0, chars.length());
                if (start != end) {
                    if (start < end) {
                        textFieldBuffer2.e(start, end, null);
                    } else {
                        textFieldBuffer2.e(end, start, null);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
