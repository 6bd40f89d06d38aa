package androidx.compose.foundation.layout;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's AspectRatioKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class AspectRatioKt {
    /** Modifier.aspectRatio(1f): nothing is measured here, so the modifier stays as it is. */
    public static androidx.compose.ui.Modifier a(androidx.compose.ui.Modifier modifier) {
        return modifier;
    }
}
