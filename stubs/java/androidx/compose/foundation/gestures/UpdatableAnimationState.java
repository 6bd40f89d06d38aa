package androidx.compose.foundation.gestures;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's UpdatableAnimationState (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class UpdatableAnimationState {
    public Object a;
    public Object b;
    public Object c;
    public Object e;
    public static androidx.compose.animation.core.AnimationVector1D f;
}
