package androidx.compose.material3;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's CheckboxKt (material3): the members its callers use, plain (nothing is drawn or measured). */
public class CheckboxKt {
    @SuppressWarnings("unchecked") public static <T> T a(boolean p0, androidx.compose.ui.Modifier p1, boolean p2, Object p3, Object p4, androidx.compose.runtime.Composer p5, int p6) {
        return (T) p1;
    }

}
