package androidx.compose.foundation.text.contextmenu.provider;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextContextMenuProviderKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class TextContextMenuProviderKt {
    public static final androidx.compose.runtime.DynamicProvidableCompositionLocal a = new androidx.compose.runtime.DynamicProvidableCompositionLocal<>(() -> null);
}
