/*
 * Normalises the text of an XEditText after each edit by rewriting runs matched by a shared
 * pattern. afterTextChanged scans the text with one reusable Matcher and StringBuilder, builds the
 * rewritten string and cursor position, and writes them back through a TextUpdateLambda that calls
 * back into this watcher. The updating flag, raised by that callback while it replaces the text,
 * stops the nested afterTextChanged from rewriting again, and the editor's ignoreChange flag also
 * suppresses a pass.
 */
package app.util2;

import android.text.Editable;
import android.text.Selection;

import java.util.regex.Matcher;

import app.sound.FeatureFlags;
import unnamed.PatternHolder;
import util.XEditText;

public final class SingleLineTextWatcher extends TextWatcherAdapter {
    public final StringBuilder buffer;
    public final XEditText editText;
    public final Matcher matcher;
    /**
     * True only while the callback is writing text back, so reentrant calls skip the rewrite.
     */
    public boolean updating;

    public SingleLineTextWatcher(XEditText editText) {
        this.editText = editText;
        this.buffer = new StringBuilder();
        this.matcher = PatternHolder.getPattern().matcher("");
    }

    // Collapses each matched run into a single space (or a newline on multi-line fields)
    // and moves the cursor to where it was in the original text.
    @Override
    public final void afterTextChanged(Editable editable) {
        char c;
        XEditText xEditText = this.editText;
        if (!this.updating && !xEditText.ignoreChange) {
            // Newlines may survive only on fields allowed more than one line; a stripNewlines flag
            // on a single-line field, or a one-line limit, forces spaces.
            boolean singleLine = (FeatureFlags.stripNewlines && xEditText.isSingleLine()) || xEditText.getMaxLines() == 1;
            int selectionEnd = Selection.getSelectionEnd(editable);
            // Bound to updateText with kind 0, which TextUpdateLambda dispatches to its
            // text-replacement body.
            TextUpdateLambda textUpdateLambda = new TextUpdateLambda(2, this, SingleLineTextWatcher.class, "updateText", "updateText(Ljava/lang/String;I)V", 0, 0);
            Matcher matcher = this.matcher;
            matcher.reset(editable);
            // When the whole text matches, the field is cleared and the cursor goes to 0.
            if (matcher.matches()) {
                textUpdateLambda.invoke("", 0);
            } else {
                StringBuilder sb = this.buffer;
                sb.setLength(0);
                int length = editable.length();
                int copiedUpTo = 0;
                boolean replaced = false;
                int newSelection = selectionEnd;
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    boolean leading = start == 0;
                    int runLength = end - start;
                    // A run is rewritten when it is longer than one character, or when it starts
                    // the text and its first character is not a space; for example, a single space
                    // at position 0 is kept.
                    if (runLength > 1 || (leading && editable.charAt(0) != ' ')) {
                        if (start > 0) {
                            sb.append(editable, copiedUpTo, start);
                        }
                        // A leading run always becomes a space; on multi-line fields an inner run
                        // becomes a newline if it contains one.
                        if (singleLine || leading) {
                            c = ' ';
                        } else {
                            c = ' ';
                            for (int pos = start; pos < end; pos++) {
                                if (editable.charAt(pos) == '\n') {
                                    c = '\n';
                                    break;
                                }
                            }
                        }
                        sb.append(c);
                        // A cursor inside the run moves to just after the replacement; a cursor at
                        // or past the run's end shifts left by runLength - 1. For example, a
                        // cursor at 10 after a run of 4 at 3..7 becomes 10 - 4 + 1 = 7.
                        if (start < selectionEnd) {
                            if (selectionEnd < end) {
                                newSelection = sb.length();
                            } else {
                                newSelection = Math.max(0, newSelection - runLength + 1);
                            }
                        }
                        copiedUpTo = end;
                        replaced = true;
                    }
                }
                // If nothing was rewritten the text is left alone, so no write fires the watcher
                // again.
                if (replaced) {
                    if (copiedUpTo < length) {
                        sb.append(editable, copiedUpTo, length);
                    }
                    textUpdateLambda.invoke(sb.toString(), Integer.valueOf(newSelection));
                }
            }
        }
        xEditText.ignoreChange = true;
    }
}
