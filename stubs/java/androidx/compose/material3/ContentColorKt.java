package androidx.compose.material3;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ContentColorKt (material3): the members its callers use, plain (nothing is drawn or measured). */
public class ContentColorKt {
    public static final androidx.compose.runtime.DynamicProvidableCompositionLocal a = new androidx.compose.runtime.DynamicProvidableCompositionLocal<>(null);
}
