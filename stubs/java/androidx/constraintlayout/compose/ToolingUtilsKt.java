package androidx.constraintlayout.compose;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ToolingUtilsKt (constraintlayout-compose): the members its callers use, plain (nothing is drawn or measured). */
public class ToolingUtilsKt {
    public static kotlin.reflect.KProperty[] a = new kotlin.reflect.KProperty[1];
    public static androidx.compose.ui.semantics.SemanticsPropertyKey b;
}
