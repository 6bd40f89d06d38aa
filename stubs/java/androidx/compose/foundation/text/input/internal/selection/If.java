package androidx.compose.foundation.text.input.internal.selection;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's If (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class If {
    public If(Object selectionState, Object scope, Object context) {
    }
}
