package androidx.compose.foundation.interaction;

/** Stand-in for Compose's InteractionSourceKt (foundation); {@code a} is MutableInteractionSource(). */
public final class InteractionSourceKt {
    private InteractionSourceKt() {
    }

    public static MutableInteractionSource a() {
        return new MutableInteractionSource() {
        };
    }
}
