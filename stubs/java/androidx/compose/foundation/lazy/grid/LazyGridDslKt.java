package androidx.compose.foundation.lazy.grid;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LazyGridDslKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class LazyGridDslKt {
    @SuppressWarnings("unchecked") public static <T> T a(Object p0, androidx.compose.ui.Modifier p1, Object p2, Object p3, Object p4, Object p5, Object p6, boolean p7, Object p8, Object p9, androidx.compose.runtime.Composer p10, int p11) {
        return (T) p1;
    }

}
