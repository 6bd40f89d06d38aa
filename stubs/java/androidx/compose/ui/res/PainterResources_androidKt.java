package androidx.compose.ui.res;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's PainterResources_androidKt (ui): the members its callers use, plain (nothing is drawn or measured). */
public class PainterResources_androidKt {
    public static <T> T a(int p0, androidx.compose.runtime.Composer p1, int p2) {
        return null;
    }

}
