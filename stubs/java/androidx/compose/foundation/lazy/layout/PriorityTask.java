package androidx.compose.foundation.lazy.layout;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's PriorityTask (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class PriorityTask {
    /** The priority. */
    public int a;
}
