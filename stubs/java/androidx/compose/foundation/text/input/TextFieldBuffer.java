package androidx.compose.foundation.text.input;

import androidx.compose.foundation.text.input.internal.PartialGapBuffer;
import androidx.compose.ui.text.TextRangeKt;

/**
 * Stand-in for Compose's TextFieldBuffer (foundation): an edit of a text field's text. a the text
 * before the edit, c_3 the text being edited, e the selection; d/e(start, end, text) replace a range,
 * g(selection) selects, c(index) places the cursor.
 */
public final class TextFieldBuffer implements Appendable {
    public final TextFieldCharSequence a;
    public final PartialGapBuffer c_3;
    public long e;
    /** The composing range, null when there is none. */
    public androidx.compose.ui.text.TextRange f;
    /** Pending changes Compose tracks for undo; not kept here. */
    public Object h;

    public TextFieldBuffer(TextFieldCharSequence original) {
        this.a = original;
        this.c_3 = new PartialGapBuffer(original.c_3);
        this.e = original.d;
    }

    public void d(int start, int end, CharSequence text) {
        c_3.replace(start, end, text);
        int cursor = start + text.length();
        e = TextRangeKt.a(cursor, cursor);
    }

    public void e(int start, int end, CharSequence text) {
        d(start, end, text);
    }

    /** Adds annotations over a range; none are kept here. */
    public void e(int start, int end, java.util.List<?> annotations) {
    }

    public void g(androidx.compose.ui.text.TextRange selection) {
        e = selection.a;
    }

    public void c(int index) {
        e = TextRangeKt.a(index, index);
    }

    public void g(long selection) {
        e = selection;
    }

    /** Reverts the edit to the text it started from. */
    public void f(Object unused) {
        c_3.replace(0, c_3.length(), a.c_3);
        e = a.d;
    }

    /** The edit's change list; no changes are kept here. */
    public androidx.compose.foundation.text.input.internal.ChangeTracker a() {
        return new androidx.compose.foundation.text.input.internal.ChangeTracker();
    }

    /** Appends at the end of the text, as the library's Appendable does. */
    public TextFieldBuffer append(CharSequence text) {
        d(c_3.length(), c_3.length(), String.valueOf(text));
        return this;
    }

    public TextFieldBuffer append(CharSequence text, int start, int end) {
        return append(String.valueOf(text).subSequence(start, end));
    }

    public TextFieldBuffer append(char c) {
        return append(String.valueOf(c));
    }

    TextFieldCharSequence result() {
        return new TextFieldCharSequence(c_3.toString(), e);
    }
}
