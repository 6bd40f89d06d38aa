package androidx.compose.animation.core;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's Transition (animation): the members its callers use, plain (nothing is drawn or measured). */
public class Transition {
    public static class TransitionAnimationState {
    }

    /** The transition's state (its a: whether it runs). */
    public TransitionState a = new TransitionState();
    public Object b;
    public Object f;
    public Object g;
    public void a(Object p0, androidx.compose.runtime.Composer p1, int p2) {
    }

    public boolean h() {
        return false;
    }

    public void i(long p0, boolean p1) {
    }

}
