package androidx.compose.material.ripple;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's RippleHostView (material): the members its callers use, plain (nothing is drawn or measured). */
public class RippleHostView {
    public static void a(Object p0) {
    }

}
