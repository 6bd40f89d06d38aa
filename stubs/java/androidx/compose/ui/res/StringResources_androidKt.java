package androidx.compose.ui.res;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's StringResources_androidKt (ui): the members its callers use, plain (nothing is drawn or measured). */
public class StringResources_androidKt {
    public static <T> T a(Object p0, androidx.compose.runtime.Composer p1) {
        return null;
    }

    public static <T> T a(int p0, androidx.compose.runtime.Composer p1) {
        return null;
    }

}
