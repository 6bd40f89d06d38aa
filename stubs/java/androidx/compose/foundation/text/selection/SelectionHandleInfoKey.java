package androidx.compose.foundation.text.selection;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's SelectionHandleInfoKey (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class SelectionHandleInfoKey {
}
