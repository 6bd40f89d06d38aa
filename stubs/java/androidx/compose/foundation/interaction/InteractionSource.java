package androidx.compose.foundation.interaction;

/** Stand-in for Compose's InteractionSource (foundation): where presses and focus would be reported. */
public interface InteractionSource {
    /** The interactions as they happen: none here (nothing is pressed), so the flow ends at once. */
    default kotlinx.coroutines.flow.Flow<Interaction> getInteractions() {
        return kotlinx.coroutines.flow.FlowKt.emptyFlow();
    }
}
