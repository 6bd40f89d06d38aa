package androidx.constraintlayout.compose;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's VerticalAnchorable (constraintlayout-compose): the members its callers use, plain (nothing is drawn or measured). */
public class VerticalAnchorable {
    public static void a(Object p0, Object p1, float p2, int p3) {
    }

    public static void a(Object p0, Object p1, int p2, int p3) {
    }

}
