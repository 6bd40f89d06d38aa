package androidx.compose.foundation.interaction;

/** Stand-in for Compose's MutableInteractionSource (foundation). Nothing is pressed here, so nothing is emitted. */
public interface MutableInteractionSource extends InteractionSource {
}
