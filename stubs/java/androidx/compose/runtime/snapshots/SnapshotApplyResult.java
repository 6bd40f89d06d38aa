package androidx.compose.runtime.snapshots;

/** Stand-in for Compose's SnapshotApplyResult (runtime): an apply that always succeeded; check() (a) passes. */
public class SnapshotApplyResult {
    public void a() {
    }
}
