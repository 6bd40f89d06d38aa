package androidx.compose.ui.res;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's VectorResources_androidKt (ui): the members its callers use, plain (nothing is drawn or measured). */
public class VectorResources_androidKt {
    public static <T> T b(int p0, androidx.compose.runtime.Composer p1) {
        return null;
    }

}
