package androidx.compose.foundation.text.selection;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's SelectionHandleAnchor (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class SelectionHandleAnchor {
    public static Object Left;
    public static androidx.compose.foundation.text.selection.SelectionHandleAnchor Middle;
    public static Object Right;
}
