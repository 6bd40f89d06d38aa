package androidx.compose.foundation.interaction;

/** Stand-in for Compose's InteractionSource (foundation): where presses and focus would be reported. */
public interface InteractionSource {
}
