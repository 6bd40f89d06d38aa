package androidx.compose.material3;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextFieldDefaults (material3): the members its callers use, plain (nothing is drawn or measured). */
public class TextFieldDefaults {
    public static androidx.compose.material3.TextFieldDefaults a;
    public void a(Object p0, androidx.compose.ui.Modifier p1, Object p2, Object p3, androidx.compose.runtime.Composer p4, int p5) {
    }

    public void b(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, androidx.compose.runtime.Composer p8, int p9) {
    }

    @SuppressWarnings("unchecked") public static <T> T d(androidx.compose.ui.Modifier p0, Object p1, Object p2) {
        return (T) p0;
    }

}
