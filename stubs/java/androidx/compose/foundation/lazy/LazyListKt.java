package androidx.compose.foundation.lazy;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LazyListKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class LazyListKt {
    public static void a(int p0, int p1, Object p2, Object p3, Object p4, Object p5, Object p6, androidx.compose.runtime.Composer p7, Object p8, androidx.compose.ui.Modifier p9, Object p10, boolean p11) {
    }

}
