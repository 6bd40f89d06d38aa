package androidx.compose.foundation.pager;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's PagerScrollPositionKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class PagerScrollPositionKt {
    public static long a(Object p0) {
        return 0;
    }

}
