package androidx.compose.foundation.pager;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's PagerStateKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class PagerStateKt {
    public static float a = 56.0F;
    public static <T> T b(Object p0, androidx.compose.runtime.Composer p1, int p2, int p3) {
        return null;
    }

}
