package androidx.compose.foundation.text.input;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextFieldStateKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class TextFieldStateKt {
    public static void b(Object p0, Object p1) {
    }

}
