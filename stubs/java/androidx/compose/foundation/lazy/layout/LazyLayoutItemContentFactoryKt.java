package androidx.compose.foundation.lazy.layout;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LazyLayoutItemContentFactoryKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class LazyLayoutItemContentFactoryKt {
    public static void a(Object p0, Object p1, int p2, Object p3, androidx.compose.runtime.Composer p4, int p5) {
    }

}
