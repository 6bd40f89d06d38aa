package androidx.compose.foundation.text.input.internal;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TransformedTextFieldState (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class TransformedTextFieldState {
    public androidx.compose.foundation.text.input.TextFieldState a;
    public androidx.compose.foundation.text.input.InputTransformation b;
    /** The text and selection shown (the state's own, no output transformation here). */
    public androidx.compose.foundation.text.input.TextFieldCharSequence f() {
        return a != null ? a.c() : null;
    }

    public static void k(Object p0, Object p1, boolean p2, int p3) {
    }

    public void m(long p0) {
    }

    public void o(Object p0) {
    }

}
