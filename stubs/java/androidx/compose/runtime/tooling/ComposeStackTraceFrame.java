package androidx.compose.runtime.tooling;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ComposeStackTraceFrame (runtime): the members its callers use, plain (nothing is drawn or measured). */
public class ComposeStackTraceFrame {
    public Object a;
    public Integer b;
    public ComposeStackTraceFrame(Object p0, Object p1, Object p2) {
    }

    public ComposeStackTraceFrame() {
    }

}
