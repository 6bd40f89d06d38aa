package androidx.compose.material3.internal;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextFieldImplKt (material3): the members its callers use, plain (nothing is drawn or measured). */
public class TextFieldImplKt {
    public static float a;
    public static Object d;
    public static Object e;
    public static void b(long p0, Object p1, Object p2, androidx.compose.runtime.Composer p3, int p4) {
    }

}
