package androidx.compose.foundation.gestures;

import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.VectorizedAnimationSpec;

// Plain stand-in: members as its callers use them.
/**
 * Stand-in for Compose's UpdatableAnimationState (foundation): a = the spec the value follows, b = the last frame's
 * time (Long.MIN_VALUE before the first), c = the last velocity, e = the value, f = the zero vector (the target).
 */
public class UpdatableAnimationState {
    public VectorizedAnimationSpec a;
    public long b = Long.MIN_VALUE;
    public AnimationVector1D c = new AnimationVector1D(0f);
    public float e;
    public static AnimationVector1D f = new AnimationVector1D(0f);
}
