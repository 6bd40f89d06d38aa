package androidx.compose.foundation.contextmenu;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ContextMenuSpec (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class ContextMenuSpec {
    /** The divider's height (dp). */
    public static final float k = 1.0F;
    /** The divider's vertical padding (dp). */
    public static final float l = 8.0F;
}
