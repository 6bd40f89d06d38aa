package androidx.compose.foundation.relocation;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's BringIntoViewResponderNode (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class BringIntoViewResponderNode {
    public androidx.compose.foundation.gestures.ContentInViewNode o;
    public static <T> T m1(Object p0, Object p1, Object p2) {
        return null;
    }

}
