package androidx.compose.foundation.pager;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's PagerStateKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class PagerStateKt {
    public static float a = 56.0F;
    /** rememberPagerState(pageCount): one state kept in the caller's slot, counting with the latest pageCount. */
    @SuppressWarnings("unchecked")
    public static <T> T b(Object p0, androidx.compose.runtime.Composer p1, int p2, int p3) {
        androidx.compose.runtime.ComposerImpl composer = (androidx.compose.runtime.ComposerImpl) p1;
        Object state = composer.L();
        if (state == androidx.compose.runtime.Composer.Companion.a) {
            state = new PagerState((kotlin.jvm.functions.Function0) p0);
            composer.h0(state);
        }
        ((PagerState) state).pageCount = (kotlin.jvm.functions.Function0) p0;
        return (T) state;
    }

}
