package androidx.compose.foundation.text;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's BasicTextFieldKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class BasicTextFieldKt {
    public static int b;
    @SuppressWarnings("unchecked") public static <T> T c(Object p0, Object p1, androidx.compose.ui.Modifier p2, boolean p3, Object p4, Object p5, Object p6, boolean p7, int p8, int p9, Object p10, Object p11, Object p12, Object p13, androidx.compose.runtime.Composer p14, int p15) {
        return (T) p2;
    }

}
