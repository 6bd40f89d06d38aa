package androidx.compose.foundation.contextmenu;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ContextMenuColors (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class ContextMenuColors {
    /** The divider colour. */
    public long c_3;
}
