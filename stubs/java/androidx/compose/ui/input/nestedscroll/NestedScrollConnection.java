package androidx.compose.ui.input.nestedscroll;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's NestedScrollConnection (ui): the members its callers use, plain (nothing is drawn or measured). */
public class NestedScrollConnection {
}
