package androidx.compose.foundation.lazy.grid;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LazyGridKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class LazyGridKt {
    public static void a(androidx.compose.ui.Modifier p0, Object p1, Object p2, Object p3, Object p4, boolean p5, Object p6, Object p7, Object p8, Object p9, androidx.compose.runtime.Composer p10, int p11, int p12) {
    }

}
