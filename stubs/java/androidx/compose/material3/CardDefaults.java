package androidx.compose.material3;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's CardDefaults (material3): the members its callers use, plain (nothing is drawn or measured). */
public class CardDefaults {
    public static <T> T a(androidx.compose.runtime.Composer p0) {
        return null;
    }

    public static <T> T b(float p0, int p1) {
        return null;
    }

}
