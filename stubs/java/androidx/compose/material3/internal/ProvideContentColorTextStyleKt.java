package androidx.compose.material3.internal;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ProvideContentColorTextStyleKt (material3): the members its callers use, plain (nothing is drawn or measured). */
public class ProvideContentColorTextStyleKt {
    public static void ProvideContentColorTextStyle(long p0, Object p1, Object p2, androidx.compose.runtime.Composer p3, int p4) {
    }

}
