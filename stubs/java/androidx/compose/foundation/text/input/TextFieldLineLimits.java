package androidx.compose.foundation.text.input;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextFieldLineLimits (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class TextFieldLineLimits {
    public static Object SingleLine;
}
