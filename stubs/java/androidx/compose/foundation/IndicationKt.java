package androidx.compose.foundation;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's IndicationKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class IndicationKt {
    public static final androidx.compose.runtime.DynamicProvidableCompositionLocal a = new androidx.compose.runtime.DynamicProvidableCompositionLocal<>(null);
    @SuppressWarnings("unchecked") public static <T> T a(androidx.compose.ui.Modifier p0, Object p1, Object p2) {
        return (T) p0;
    }

}
