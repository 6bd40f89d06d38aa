package androidx.compose.ui.input.pointer;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's PointerInteropFilter_androidKt (ui): the members its callers use, plain (nothing is drawn or measured). */
public class PointerInteropFilter_androidKt {
    @SuppressWarnings("unchecked") public static <T> T a(androidx.compose.ui.Modifier p0, Object p1) {
        return (T) p0;
    }

}
