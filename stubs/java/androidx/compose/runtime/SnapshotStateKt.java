package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for Compose's SnapshotStateKt (runtime), as the decompiled callers use it: e
 * mutableStateOf, d mutableStateOf with a policy, f neverEqualPolicy, c derivedStateOf (computed
 * anew on each read), j rememberUpdatedState.
 */
public final class SnapshotStateKt {
    private SnapshotStateKt() {
    }

    public static <T> SnapshotMutableStateImpl<T> e(T value) {
        return new SnapshotMutableStateImpl<>(value, null);
    }

    public static <T> SnapshotMutableStateImpl<T> d(T value, SnapshotMutationPolicy<T> policy) {
        return new SnapshotMutableStateImpl<>(value, policy);
    }

    @SuppressWarnings("unchecked")
    public static <T> SnapshotMutationPolicy<T> f() {
        return (SnapshotMutationPolicy<T>) SnapshotMutableStateImpl.NEVER_EQUAL;
    }

    public static <T> State<T> c(Function0<T> calculation) {
        return calculation::invoke;
    }

    @SuppressWarnings("unchecked")
    public static <T> MutableState<T> j(T value, Composer composer) {
        ComposerImpl c = (ComposerImpl) composer;
        Object state = c.L();
        if (state == Composer.Companion.a) {
            state = e(value);
            c.h0(state);
        }
        ((MutableState<T>) state).setValue(value);
        return (MutableState<T>) state;
    }
}
