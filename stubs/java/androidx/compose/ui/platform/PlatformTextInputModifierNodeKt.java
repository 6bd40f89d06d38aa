package androidx.compose.ui.platform;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's PlatformTextInputModifierNodeKt (ui): the members its callers use, plain (nothing is drawn or measured). */
public class PlatformTextInputModifierNodeKt {
    public static void a(Object p0, Object p1, androidx.compose.runtime.Composer p2, int p3) {
    }

}
