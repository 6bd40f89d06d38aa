package androidx.compose.foundation.gestures;

/** Stand-in for Compose's Orientation (foundation): its two constants, as its callers use them (nothing is drawn or measured). */
public enum Orientation {
    Vertical, Horizontal
}
