package androidx.compose.foundation.text.modifiers;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextStringSimpleNode (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class TextStringSimpleNode {
    public Object y;
}
