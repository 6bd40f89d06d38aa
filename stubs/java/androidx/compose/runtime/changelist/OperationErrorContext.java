package androidx.compose.runtime.changelist;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's OperationErrorContext (runtime): the members its callers use, plain (nothing is drawn or measured). */
public class OperationErrorContext {
    public <T> T a(Object p0) {
        return null;
    }

}
