package androidx.compose.foundation.text.selection;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's SelectionRegistrarKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class SelectionRegistrarKt {
    public static final androidx.compose.runtime.DynamicProvidableCompositionLocal a = new androidx.compose.runtime.DynamicProvidableCompositionLocal<>(() -> null);
}
