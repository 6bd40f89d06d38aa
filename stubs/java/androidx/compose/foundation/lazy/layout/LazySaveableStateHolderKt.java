package androidx.compose.foundation.lazy.layout;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LazySaveableStateHolderKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class LazySaveableStateHolderKt {
    public static void a(Object p0, androidx.compose.runtime.Composer p1, int p2) {
    }

}
