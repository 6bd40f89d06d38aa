package androidx.compose.foundation;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's BackgroundKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class BackgroundKt {
    @SuppressWarnings("unchecked") public static <T> T a(androidx.compose.ui.Modifier p0, long p1, Object p2) {
        return (T) p0;
    }

}
