package androidx.compose.animation.core;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TransitionState (animation): whether the transition runs, as a state. */
public class TransitionState {
    public androidx.compose.runtime.MutableState a = new androidx.compose.runtime.SnapshotMutableStateImpl<Object>(Boolean.FALSE, null);
}
