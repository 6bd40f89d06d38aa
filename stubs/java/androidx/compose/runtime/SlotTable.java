package androidx.compose.runtime;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's SlotTable (runtime): the members its callers use, plain (nothing is drawn or measured). */
public class SlotTable {
    /** Groups in the table. */
    public int b;
    public SlotReader d() {
        return new SlotReader();
    }
}
