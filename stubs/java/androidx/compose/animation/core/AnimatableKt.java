package androidx.compose.animation.core;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's AnimatableKt (animation): the members its callers use, plain (nothing is drawn or measured). */
public class AnimatableKt {
    /** Animatable(initialValue): its value state and its target state (e) start at the value. */
    @SuppressWarnings("unchecked")
    public static <T> T a(float p0) {
        Animatable animatable = new Animatable();
        animatable.c.b = new androidx.compose.runtime.SnapshotMutableStateImpl<Object>(p0, null);
        animatable.e = new androidx.compose.runtime.SnapshotMutableStateImpl<Object>(p0, null);
        return (T) animatable;
    }

}
