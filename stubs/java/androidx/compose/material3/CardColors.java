package androidx.compose.material3;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's CardColors (material3): the members its callers use, plain (nothing is drawn or measured). */
public class CardColors {
    public static <T> T a(Object p0, long p1) {
        return null;
    }

}
