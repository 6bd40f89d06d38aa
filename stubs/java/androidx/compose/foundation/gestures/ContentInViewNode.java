package androidx.compose.foundation.gestures;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ContentInViewNode (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class ContentInViewNode {
    /** A bring-into-view request: the rect it wants shown ({@code a}) and the caller waiting for it ({@code b}). */
    public static class Request {
        public kotlin.jvm.functions.Function0 a;
        public kotlin.coroutines.Continuation b;
    }

    public kotlin.jvm.functions.Function0 s;
    public androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue t;
    public boolean u;
    public Object v;
    public static <T> T m1(Object p0, Object p1, long p2) {
        return null;
    }

    public static boolean n1(Object p0, Object p1, long p2, long p3, int p4) {
        return true;
    }

    public long p1(Object p0, Object p1, long p2) {
        return 0L;
    }

}
