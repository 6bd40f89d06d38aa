package androidx.compose.material3;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TopAppBarDefaults (material3): the members its callers use, plain (nothing is drawn or measured). */
public class TopAppBarDefaults {
    public static float a;
    public static <T> T a(long p0, long p1, androidx.compose.runtime.Composer p2) {
        return null;
    }

}
