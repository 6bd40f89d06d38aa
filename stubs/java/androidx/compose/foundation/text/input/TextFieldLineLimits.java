package androidx.compose.foundation.text.input;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextFieldLineLimits (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class TextFieldLineLimits {
    /** One line only; a is its single instance. */
    public static final class SingleLine extends TextFieldLineLimits {
        public static final SingleLine a = new SingleLine();
    }
}
