package androidx.compose.material3;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's CardKt (material3): the members its callers use, plain (nothing is drawn or measured). */
public class CardKt {
    public static void a(androidx.compose.ui.Modifier p0, Object p1, Object p2, Object p3, Object p4, androidx.compose.runtime.Composer p5, int p6) {
    }

    public static void b(androidx.compose.ui.Modifier p0, Object p1, Object p2, Object p3, Object p4, androidx.compose.runtime.Composer p5, int p6) {
    }

}
