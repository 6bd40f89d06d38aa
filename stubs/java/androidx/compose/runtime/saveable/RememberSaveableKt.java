package androidx.compose.runtime.saveable;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's RememberSaveableKt (runtime): the members its callers use, plain (nothing is drawn or measured). */
public class RememberSaveableKt {
    public static <T> T b(Object p0, Object p1, Object p2, androidx.compose.runtime.Composer p3, int p4) {
        return null;
    }

}
