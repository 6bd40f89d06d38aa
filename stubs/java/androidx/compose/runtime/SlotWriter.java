package androidx.compose.runtime;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's SlotWriter (runtime): the members its callers use, plain (nothing is drawn or measured). */
public class SlotWriter {
    public int t;
    public void a(int p0) {
    }

    public int c(Object p0) {
        return 0;
    }

}
