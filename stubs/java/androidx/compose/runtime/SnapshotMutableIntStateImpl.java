package androidx.compose.runtime;

/** Stand-in for Compose's SnapshotMutableIntStateImpl (runtime); {@code i} reads, {@code j} writes. */
public class SnapshotMutableIntStateImpl implements MutableIntState {
    private volatile int value;

    public SnapshotMutableIntStateImpl(int value) {
        this.value = value;
    }

    public final int i() {
        return value;
    }

    public final void j(int newValue) {
        if (value != newValue) {
            value = newValue;
            Recomposer.stateChanged();
        }
    }

    @Override
    public int getIntValue() {
        return i();
    }

    @Override
    public void setIntValue(int newValue) {
        j(newValue);
    }

    @Override
    public Integer getValue() {
        return i();
    }

    @Override
    public void setValue(Integer newValue) {
        j(newValue);
    }
}
