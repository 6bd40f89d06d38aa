package androidx.compose.ui.semantics;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's SemanticsActions (ui): the members its callers use, plain (nothing is drawn or measured). */
public class SemanticsActions {
    public static Object A;
    public static Object B;
    public static Object y;
    public static Object z;
}
