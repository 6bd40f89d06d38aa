package androidx.compose.foundation.pager;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's PagerKt (foundation): the members its callers use; the pager composes its current page (nothing is drawn or measured). */
public class PagerKt {
    @SuppressWarnings("unchecked") public static <T> T a(float p0, int p1, int p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, androidx.compose.runtime.Composer p9, Object p10, Object p11, androidx.compose.ui.Modifier p12, Object p13, boolean p14) {
        // The pager shows its current page: the content composes for it, in a group keyed by the
        // page so that another page starts afresh.
        if (p8 instanceof PagerState && ((PagerState) p8).d != null && p10 instanceof kotlin.jvm.functions.Function4) {
            androidx.compose.runtime.ComposerImpl composer = (androidx.compose.runtime.ComposerImpl) p9;
            Integer page = ((PagerState) p8).d.a();
            composer.X(-0x50000000 - page);
            ((kotlin.jvm.functions.Function4) p10).invoke(null, page, composer, 0);
            composer.p(false);
        }
        return (T) p12;
    }

}
