package androidx.compose.runtime;

import java.util.Objects;

/**
 * Stand-in for Compose's SnapshotMutableStateImpl (runtime), snapshot-lite: one value seen by every
 * thread at once; a write that the policy counts as a change schedules recomposition.
 */
public class SnapshotMutableStateImpl<T> implements MutableState<T> {
    static final SnapshotMutationPolicy<Object> STRUCTURAL = (a, b) -> Objects.equals(a, b);
    static final SnapshotMutationPolicy<Object> NEVER_EQUAL = (a, b) -> false;

    private volatile T value;
    private final SnapshotMutationPolicy<T> policy;

    @SuppressWarnings("unchecked")
    public SnapshotMutableStateImpl(T value, SnapshotMutationPolicy<T> policy) {
        this.value = value;
        this.policy = policy == null ? (SnapshotMutationPolicy<T>) STRUCTURAL : policy;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public void setValue(T newValue) {
        T old = value;
        if (!policy.equivalent(old, newValue)) {
            value = newValue;
            Recomposer.stateChanged();
        }
    }

    public T component1() {
        return value;
    }

    @Override
    public String toString() {
        return "MutableState(value=" + value + ")";
    }
}
