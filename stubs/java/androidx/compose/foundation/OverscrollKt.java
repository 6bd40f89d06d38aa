package androidx.compose.foundation;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's OverscrollKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class OverscrollKt {
    public static final androidx.compose.runtime.StaticProvidableCompositionLocal a = new androidx.compose.runtime.StaticProvidableCompositionLocal<>(null);
}
