package androidx.compose.foundation.pager;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's PagerMeasureResult (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class PagerMeasureResult {
    public static int b;
    public static Object e;
    public <T> T d(int p0) {
        return null;
    }

}
