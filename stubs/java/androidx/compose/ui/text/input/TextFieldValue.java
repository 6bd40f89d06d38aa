package androidx.compose.ui.text.input;

import androidx.compose.ui.text.AnnotatedString;

import java.util.Objects;

/**
 * Stand-in for Compose's TextFieldValue (ui): a field's text ({@code a}) and selection ({@code b}).
 * Statics a and b are copy with defaults (mask bits: 1 text, 2 selection).
 */
public final class TextFieldValue {
    public final AnnotatedString a;
    public final long b;

    public TextFieldValue(AnnotatedString text, long selection) {
        this.a = text;
        this.b = selection;
    }

    public TextFieldValue(String text, long selection, int defaults) {
        this(new AnnotatedString(text == null || (defaults & 1) != 0 ? "" : text), (defaults & 2) != 0 ? 0L : selection);
    }

    public static TextFieldValue a(TextFieldValue value, AnnotatedString text, long selection, int defaults) {
        return new TextFieldValue((defaults & 1) != 0 ? value.a : text, (defaults & 2) != 0 ? value.b : selection);
    }

    public static TextFieldValue b(TextFieldValue value, String text, long selection, int defaults) {
        return new TextFieldValue((defaults & 1) != 0 ? value.a : new AnnotatedString(text),
                (defaults & 2) != 0 ? value.b : selection);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextFieldValue && ((TextFieldValue) other).a.equals(a) && ((TextFieldValue) other).b == b;
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b);
    }

    @Override
    public String toString() {
        return "TextFieldValue(\"" + a + "\")";
    }
}
