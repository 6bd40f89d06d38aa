package androidx.compose.runtime;

/** Stand-in for Compose's SnapshotMutableFloatStateImpl (runtime); {@code i} reads, {@code j} writes. */
public class SnapshotMutableFloatStateImpl implements MutableFloatState {
    private volatile float value;

    public SnapshotMutableFloatStateImpl(float value) {
        this.value = value;
    }

    public final float i() {
        return value;
    }

    public final void j(float newValue) {
        if (Float.compare(value, newValue) != 0) {
            value = newValue;
            Recomposer.stateChanged();
        }
    }

    @Override
    public float getFloatValue() {
        return i();
    }

    @Override
    public void setFloatValue(float newValue) {
        j(newValue);
    }

    @Override
    public Float getValue() {
        return i();
    }

    @Override
    public void setValue(Float newValue) {
        j(newValue);
    }
}
