package androidx.compose.foundation.interaction;

import androidx.compose.ui.geometry.Offset;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's PressInteraction (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class PressInteraction {
    /** A press at a position; a Release names the press it ends. */
    public static final class Press implements Interaction {
        public final Offset pressPosition;

        public Press(Offset pressPosition) {
            this.pressPosition = pressPosition;
        }
    }

    public static final class Release implements Interaction {
        public final Press press;

        public Release(Press press) {
            this.press = press;
        }
    }
}
