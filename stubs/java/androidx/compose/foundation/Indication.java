package androidx.compose.foundation;

/** Stand-in for Compose's Indication (foundation): press feedback for a clickable. Nothing is drawn here. */
public interface Indication {
}
