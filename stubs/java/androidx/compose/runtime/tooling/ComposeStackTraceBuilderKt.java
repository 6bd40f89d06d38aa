package androidx.compose.runtime.tooling;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ComposeStackTraceBuilderKt (runtime): the members its callers use, plain (nothing is drawn or measured). */
public class ComposeStackTraceBuilderKt {
    public static java.util.List<Object> c(androidx.compose.runtime.SlotReader reader, int group, Integer slot) {
        return new java.util.ArrayList<>();
    }
    public static <T> T a(Object p0, Object p1, Object p2, Object p3) {
        return null;
    }

}
