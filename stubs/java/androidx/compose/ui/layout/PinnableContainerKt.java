package androidx.compose.ui.layout;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's PinnableContainerKt (ui): the members its callers use, plain (nothing is drawn or measured). */
public class PinnableContainerKt {
    /** LocalPinnableContainer. */
    public static Object a;
}
