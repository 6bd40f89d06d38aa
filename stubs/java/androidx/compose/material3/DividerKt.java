package androidx.compose.material3;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's DividerKt (material3): the members its callers use, plain (nothing is drawn or measured). */
public class DividerKt {
    public static void a(Object p0, float p1, long p2, androidx.compose.runtime.Composer p3, int p4, int p5) {
    }

    public static void a(androidx.compose.ui.Modifier p0, float p1, long p2, androidx.compose.runtime.Composer p3, int p4, int p5) {
    }

}
