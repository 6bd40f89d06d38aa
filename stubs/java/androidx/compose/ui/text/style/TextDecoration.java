package androidx.compose.ui.text.style;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextDecoration (ui): the members its callers use, plain (nothing is drawn or measured). */
public class TextDecoration {
    public static Object c;
    /** The decoration mask (1 underline, 2 line-through). */
    public int a;
}
