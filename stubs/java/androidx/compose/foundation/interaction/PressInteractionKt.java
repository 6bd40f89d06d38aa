package androidx.compose.foundation.interaction;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.State;

/**
 * Stand-in for Compose's PressInteractionKt (foundation): {@code a} is collectIsPressedAsState, a state kept by
 * position; no press gesture reaches the source here, so it stays false.
 */
public class PressInteractionKt {
    @SuppressWarnings("unchecked")
    public static <T> T a(Object interactionSource, Composer composer) {
        ComposerImpl c = (ComposerImpl) composer;
        Object state = c.L();
        if (state == Composer.Companion.a) {
            state = new SnapshotMutableStateImpl<>(Boolean.FALSE, null);
            c.h0(state);
        }
        return (T) (State<Boolean>) state;
    }

}
