package androidx.compose.runtime;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ComposerImplKt (runtime): the members its callers use, plain (nothing is drawn or measured). */
public class ComposerImplKt {
    public static void d(Object p0, int p1, Object p2) {
    }

}
