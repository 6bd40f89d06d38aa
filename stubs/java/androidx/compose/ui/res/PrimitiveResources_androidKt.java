package androidx.compose.ui.res;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's PrimitiveResources_androidKt (ui): the members its callers use, plain (nothing is drawn or measured). */
public class PrimitiveResources_androidKt {
    public static float a(int p0, androidx.compose.runtime.Composer p1) {
        return 0;
    }

}
