package androidx.compose.foundation.gestures.snapping;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's SnapPosition (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class SnapPosition {
}
