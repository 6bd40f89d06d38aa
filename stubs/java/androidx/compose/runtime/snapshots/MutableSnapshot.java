package androidx.compose.runtime.snapshots;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's MutableSnapshot (runtime): the members its callers use, plain (nothing is drawn or measured). */
public class MutableSnapshot {
    public void c() {
    }

    public <T> T j() {
        return null;
    }

    /** Applies the snapshot: nothing is kept apart here, so it always succeeds. */
    public SnapshotApplyResult w() {
        return new SnapshotApplyResult();
    }

}
