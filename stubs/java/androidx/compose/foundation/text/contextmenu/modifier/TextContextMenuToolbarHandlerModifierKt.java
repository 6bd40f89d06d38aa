package androidx.compose.foundation.text.contextmenu.modifier;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextContextMenuToolbarHandlerModifierKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class TextContextMenuToolbarHandlerModifierKt {
    public static <T> T b(Object p0, Object p1, Object p2) {
        return null;
    }

}
