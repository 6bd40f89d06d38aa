package androidx.compose.foundation.text.input;

import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.ui.text.TextRangeKt;

/**
 * Stand-in for Compose's TextFieldState (foundation): the text of a field, held in a state so that
 * readers recompose when it changes. c getText; f starts an edit (kept in {@code b}), b(buffer)
 * commits it; a(state, transformation, ...) commits the current edit through an input
 * transformation. {@link #setTextAndPlaceCursorAtEnd} is what typing amounts to.
 */
public final class TextFieldState {
    /** The saver rememberSaveable uses for it ({@code a}); nothing is saved across processes here. */
    public static final class Saver {
        public static final Saver a = new Saver();

        private Saver() {
        }
    }

    private final SnapshotMutableStateImpl<TextFieldCharSequence> value;
    public TextFieldBuffer b;

    public TextFieldState(String text, long selection) {
        value = new SnapshotMutableStateImpl<>(new TextFieldCharSequence(text, selection), null);
    }

    public TextFieldState() {
        this("", 0L);
    }

    public TextFieldCharSequence c() {
        return value.getValue();
    }

    public TextFieldBuffer f() {
        b = new TextFieldBuffer(value.getValue());
        return b;
    }

    public void b(TextFieldBuffer buffer) {
        value.setValue(buffer.result());
        b = null;
    }

    public void e(boolean unused) {
        if (b != null) {
            b(b);
        }
    }

    public static void a(TextFieldState state, InputTransformation transformation, boolean unused, Object undoBehavior) {
        TextFieldBuffer buffer = state.b != null ? state.b : state.f();
        if (transformation != null) {
            transformation.b(buffer);
        }
        state.b(buffer);
    }

    /** Replaces the text, the way typing it would, through the field's input transformation if any. */
    public void edit(String text, InputTransformation transformation) {
        TextFieldBuffer buffer = f();
        buffer.d(0, buffer.c_3.length(), text);
        a(this, transformation, true, null);
    }

    public void setTextAndPlaceCursorAtEnd(String text) {
        edit(text, null);
    }

    /** TextFieldStateKt.clearText: empties the field. */
    public void clearText() {
        edit("", null);
    }

    public CharSequence getText() {
        return value.getValue().c_3;
    }

    @Override
    public String toString() {
        return "TextFieldState(\"" + getText() + "\")";
    }
}
