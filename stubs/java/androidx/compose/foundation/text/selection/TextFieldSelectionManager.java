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
    public Object q;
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

    public androidx.compose.ui.text.AnnotatedString n() {
        return null;
    }

    public androidx.compose.ui.text.input.TextFieldValue o() {
        return null;
    }

    public androidx.compose.ui.geometry.Offset j() {
        return null;
    }
    public void s() {
    }

}
