package androidx.compose.foundation.text.input.internal;

/** Stand-in for Compose's PartialGapBuffer (foundation): the editable text of a TextFieldBuffer. */
public final class PartialGapBuffer implements CharSequence {
    final StringBuilder text;

    public PartialGapBuffer(CharSequence text) {
        this.text = new StringBuilder(text);
    }

    public void replace(int start, int end, CharSequence with) {
        text.replace(start, end, with.toString());
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public char charAt(int index) {
        return text.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return text.subSequence(start, end);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
