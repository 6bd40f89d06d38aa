package androidx.compose.foundation.pager;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LazyLayoutPagerKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class LazyLayoutPagerKt {
    @SuppressWarnings("unchecked") public static <T> T a(float p0, int p1, int p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, androidx.compose.runtime.Composer p9, Object p10, Object p11, androidx.compose.ui.Modifier p12, Object p13, boolean p14) {
        return (T) p12;
    }

}
