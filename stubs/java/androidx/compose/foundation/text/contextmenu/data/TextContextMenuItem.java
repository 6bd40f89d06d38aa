package androidx.compose.foundation.text.contextmenu.data;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextContextMenuItem (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class TextContextMenuItem {
    public kotlin.jvm.functions.Function1<Object, Object> d;
}
