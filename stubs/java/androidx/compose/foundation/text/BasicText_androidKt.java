package androidx.compose.foundation.text;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's BasicText_androidKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class BasicText_androidKt {
    public static final androidx.compose.runtime.StaticProvidableCompositionLocal a = new androidx.compose.runtime.StaticProvidableCompositionLocal<>(null);
}
