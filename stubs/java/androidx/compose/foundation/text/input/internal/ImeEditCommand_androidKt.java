package androidx.compose.foundation.text.input.internal;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ImeEditCommand_androidKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class ImeEditCommand_androidKt {
    public static void a(Object p0, int p1, int p2) {
    }

    /** Commits text over a range of the buffer. */
    public static void b(androidx.compose.foundation.text.input.TextFieldBuffer buffer, int start, int end, CharSequence text) {
        buffer.d(start, end, text);
    }
}
