package androidx.compose.foundation.text.selection;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextFieldSelectionManager (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class TextFieldSelectionManager {
    public Object A;
    public androidx.compose.ui.text.input.OffsetMapping b;
    public Object c;
    public androidx.compose.foundation.text.LegacyTextFieldState d;
    public kotlin.jvm.functions.Function0 f;
    public Object i;
    public androidx.compose.ui.text.input.TextFieldValue t;
    public androidx.compose.ui.text.TextRange v;
    public void h(boolean p0) {
    }

    public boolean k() {
        return false;
    }

    public long m(boolean p0) {
        return 0;
    }

    public <T> T n() {
        return null;
    }

    public <T> T o() {
        return null;
    }

    public void s() {
    }

}
