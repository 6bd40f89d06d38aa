/*
 * Reformats the field's text with a LocaleNumberFormatter after each edit, and restores the
 * previous text and selection when the formatter rejects the input.
 */
package app.ui2;

import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.TextFieldCharSequence;
import androidx.compose.foundation.text.input.internal.PartialGapBuffer;

import app.App;
import app.util2.LocaleNumberFormatter;

public final class InputFilter2 implements InputTransformation {
    /**
     * Built once, when the InputFilter2 is constructed, so App.bankRoundAmount is read at that
     * moment only.
     */
    public final LocaleNumberFormatter filter = new LocaleNumberFormatter(false, true, App.bankRoundAmount);

    @Override
    public void b(TextFieldBuffer textFieldBuffer) {
        PartialGapBuffer partialGapBuffer = textFieldBuffer.c_3;
        // Captured before the buffer is cleared, so formatDigits still receives the full original
        // text while the buffer starts empty.
        String charSequence = partialGapBuffer.toString();
        if (charSequence.length() == 0) return;
        textFieldBuffer.d(0, partialGapBuffer.length(), "");
        if (!filter.formatDigits(charSequence, textFieldBuffer)) {
            // Rejected input: restore the original text and selection
            textFieldBuffer.d(0, partialGapBuffer.length(), textFieldBuffer.a.c_3.toString());
            TextFieldCharSequence textFieldCharSequence = textFieldBuffer.a;
            textFieldBuffer.g(textFieldCharSequence.d);
            textFieldBuffer.a().b();
        }
        textFieldBuffer.c(partialGapBuffer.length());
    }
}
