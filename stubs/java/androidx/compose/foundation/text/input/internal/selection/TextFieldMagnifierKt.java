package androidx.compose.foundation.text.input.internal.selection;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextFieldMagnifierKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class TextFieldMagnifierKt {
    public static <T> T a(Object p0, Object p1, Object p2, Object p3) {
        return null;
    }

}
