package androidx.compose.foundation.text.input;

import java.util.Objects;

/** Stand-in for Compose's TextFieldCharSequence (foundation): a text field's text ({@code c_3}) and selection ({@code d}). */
public final class TextFieldCharSequence {
    public final CharSequence c_3;
    public final long d;

    public TextFieldCharSequence(CharSequence text, long selection) {
        this.c_3 = text;
        this.d = selection;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextFieldCharSequence && ((TextFieldCharSequence) other).d == d
                && ((TextFieldCharSequence) other).c_3.toString().equals(c_3.toString());
    }

    @Override
    public int hashCode() {
        return Objects.hash(c_3.toString(), d);
    }

    @Override
    public String toString() {
        return c_3.toString();
    }
}
