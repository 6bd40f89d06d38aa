package androidx.compose.foundation.text.modifiers;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextAnnotatedStringNode (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class TextAnnotatedStringNode {
    /** The original text ({@code a}), its substitution ({@code b}) and whether the substitution is shown ({@code c_3}). */
    public static class TextSubstitutionValue {
        public androidx.compose.ui.text.AnnotatedString a;
        public androidx.compose.ui.text.AnnotatedString b;
        public boolean c_3;
    }

    public Object C;
}
