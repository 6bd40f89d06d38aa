package androidx.compose.foundation.contextmenu;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ContextMenuSpec (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class ContextMenuSpec {
    public static float k;
    public static float l;
}
