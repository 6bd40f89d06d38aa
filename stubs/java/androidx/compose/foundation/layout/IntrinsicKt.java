package androidx.compose.foundation.layout;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's IntrinsicKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class IntrinsicKt {
    @SuppressWarnings("unchecked") public static <T> T a(androidx.compose.ui.Modifier p0, Object p1) {
        return (T) p0;
    }

}
