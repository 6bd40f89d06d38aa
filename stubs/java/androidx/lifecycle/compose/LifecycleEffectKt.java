package androidx.lifecycle.compose;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LifecycleEffectKt (lifecycle-runtime-compose): the members its callers use, plain (nothing is drawn or measured). */
public class LifecycleEffectKt {
    public static void a(Object p0, Object p1, Object p2, Object p3, androidx.compose.runtime.Composer p4, int p5) {
    }

    public static void b(Object p0, Object p1, Object p2, androidx.compose.runtime.Composer p3, int p4) {
    }

}
