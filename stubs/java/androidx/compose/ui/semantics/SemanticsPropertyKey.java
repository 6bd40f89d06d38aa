package androidx.compose.ui.semantics;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's SemanticsPropertyKey (ui): the members its callers use, plain (nothing is drawn or measured). */
public class SemanticsPropertyKey {
}
