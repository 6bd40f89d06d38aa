package androidx.compose.runtime;

/** Stand-in for Compose's SnapshotMutableLongStateImpl (runtime); {@code i} reads, {@code j} writes. */
public class SnapshotMutableLongStateImpl implements MutableLongState {
    private volatile long value;

    public SnapshotMutableLongStateImpl(long value) {
        this.value = value;
    }

    public final long i() {
        return value;
    }

    public final void j(long newValue) {
        if (value != newValue) {
            value = newValue;
            Recomposer.stateChanged();
        }
    }

    @Override
    public long getLongValue() {
        return i();
    }

    @Override
    public void setLongValue(long newValue) {
        j(newValue);
    }

    @Override
    public Long getValue() {
        return i();
    }

    @Override
    public void setValue(Long newValue) {
        j(newValue);
    }
}
