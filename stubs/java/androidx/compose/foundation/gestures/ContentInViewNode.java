package androidx.compose.foundation.gestures;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ContentInViewNode (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class ContentInViewNode {
    public static class Request {
    }

    public Object s;
    public androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue t;
    public boolean u;
    public Object v;
    public static <T> T m1(Object p0, Object p1, long p2) {
        return null;
    }

    public static <T> T n1(Object p0, Object p1, long p2, long p3, int p4) {
        return null;
    }

    public <T> T p1(Object p0, Object p1, long p2) {
        return null;
    }

}
