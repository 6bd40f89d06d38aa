/*
 * On every edit, rewrites a text field's buffer so that runs matched by the pattern from
 * PatternHolder shrink to one character, and recomputes an offset taken from the high half of
 * buffer.e. A buffer that matches the pattern as a whole is emptied. The shared Matcher and
 * StringBuilder are cleared at the start of each call. The buffer is written back only when at
 * least one run was rewritten.
 */
package app.ui2;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.PartialGapBuffer;

import unnamed.PatternHolder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CollapseWhitespaceTransformation implements InputTransformation {
    public final KeyboardOptions keyboardOptions;
    public final Matcher whitespaceMatcher;
    public final StringBuilder output;
    public final boolean singleLine;

    {
        this.keyboardOptions = KeyboardOptions.g;
        this.singleLine = true;
        Pattern pattern = PatternHolder.getPattern();
        this.whitespaceMatcher = pattern.matcher("");
        this.output = new StringBuilder();
    }

    @Override
    public final void transformInput(TextFieldBuffer buffer) {
        PartialGapBuffer gapBuffer = buffer.c_3;
        Matcher matcher = this.whitespaceMatcher;
        matcher.reset(gapBuffer);
        if (matcher.matches()) {
            buffer.d(0, gapBuffer.length(), "");
            buffer.c(0);
            return;
        }

        StringBuilder builder = this.output;
        builder.setLength(0);
        boolean unchanged = true;
        int length = gapBuffer.length();
        int selectionStart = (int) (buffer.e >> 32);

        int outIndex = selectionStart;
        int index = 0;
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            boolean startOfText = start == 0;
            int matchLength = end - start;
            // A one-character match stays as it is unless it sits at offset 0 and is not a space.
            // A match of two or more characters always falls through and is replaced.
            if (matchLength <= 1) {
                if (startOfText) {
                    if (gapBuffer.charAt(0) == ' ') {
                        continue;
                    }
                } else {
                    continue;
                }
            }
            unchanged = false;

            // Copy everything between index and start.
            if (start > 0) {
                builder.append(gapBuffer, index, start);
            }
            // Append a single character for the collapsed whitespace; multi-line input keeps a line break.
            char replacement = ' ';
            // singleLine is set true in the initializer, so the replacement stays a space. With it
            // false, a run after offset 0 that contains a newline would become one newline.
            if (!singleLine && !startOfText) {
                for (int i = start; i < end; i++) {
                    if (gapBuffer.charAt(i) == '\n') {
                        replacement = '\n';
                        break;
                    }
                }
            }
            builder.append(replacement);

            // Update tracked cursor position if needed.
            if (start < selectionStart) {
                if (selectionStart < end) {
                    outIndex = builder.length();
                } else {
                    outIndex = Math.max(0, outIndex -
                            matchLength + 1);
                }
            }
            index = end;
        }
        // If no match needed rewriting, the buffer and the offset are left untouched.
        if (unchanged) {
            return;
        }

        if (index < length) {
            builder.append(gapBuffer, index, length);
        }

        buffer.d(0, gapBuffer.length(), builder);
        buffer.c(outIndex);
    }

    @Override
    public final KeyboardOptions getKeyboardOptions() {
        return this.keyboardOptions;
    }
}
