package androidx.compose.foundation.text;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's CoreTextFieldKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class CoreTextFieldKt {
    public static void b(androidx.compose.ui.Modifier p0, Object p1, Object p2, androidx.compose.runtime.Composer p3, int p4) {
    }

    public static void c(Object p0, boolean p1, androidx.compose.runtime.Composer p2, int p3) {
    }

}
