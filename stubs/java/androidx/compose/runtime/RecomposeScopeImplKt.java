package androidx.compose.runtime;

/**
 * Stand-in for Compose's RecomposeScopeImplKt (runtime): {@code a} is updateChangedFlags, which
 * callers run on the flags they pass on from a restart lambda. This stand-in never skips a body on
 * the strength of those flags, so they pass through as they are.
 */
public final class RecomposeScopeImplKt {
    private RecomposeScopeImplKt() {
    }

    public static int a(int flags) {
        return flags;
    }

    public static int updateChangedFlags(int flags) {
        return flags;
    }
}
