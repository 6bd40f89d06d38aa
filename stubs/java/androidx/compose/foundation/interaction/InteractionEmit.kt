package androidx.compose.foundation.interaction

/** Stand-in for MutableInteractionSource.emit (foundation): nothing observes interactions here. */
suspend fun MutableInteractionSource.emit(interaction: Interaction) {
}
