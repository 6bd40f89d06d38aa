package androidx.compose.foundation.gestures;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's MouseWheelScrollingLogic (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class MouseWheelScrollingLogic {
    /** Dispatches a wheel scroll delta; nothing scrolls here, so nothing is consumed. */
    public float c(NestedScrollScope scope, float delta) {
        return 0f;
    }
}
