package androidx.compose.foundation.gestures;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ScrollableStateKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class ScrollableStateKt {
    public static <T> T b(Object p0, androidx.compose.runtime.Composer p1) {
        return null;
    }

}
