package androidx.compose.foundation.text.input;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextFieldStateKt (foundation): b setTextAndPlaceCursorAtEnd. */
public class TextFieldStateKt {
    public static void b(Object p0, Object p1) {
        ((TextFieldState) p0).setTextAndPlaceCursorAtEnd(p1.toString());
    }
}
