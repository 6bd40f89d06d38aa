package androidx.compose.animation.core;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's InfiniteTransition (animation): the members its callers use, plain (nothing is drawn or measured). */
public class InfiniteTransition {
    /** The running animations (TransitionAnimationState). */
    public androidx.compose.runtime.collection.MutableVector a = new androidx.compose.runtime.collection.MutableVector();
    /** The running state. */
    public Object b;
    /** The start time, in frame nanos (Long.MIN_VALUE before the first frame). */
    public long c = Long.MIN_VALUE;
    /** Whether any animation is still running (a state). */
    public Object d;

    public static class TransitionAnimationState {
        /** The value state. */
        public Object c;
        /** The animation the value follows. */
        public Spec d;
        /** Finished. */
        public boolean e;
        /** Marked to re-anchor its start. */
        public boolean f;
        /** Its start, in play time. */
        public long g;
        public InfiniteTransition this$0;
    }

    /** A transition animation: c its start value, f(t) the value at play time t, e(t) whether it has finished by then. */
    public static class Spec {
        public Object c;

        public Object f(long playTime) {
            return c;
        }

        public boolean e(long playTime) {
            return true;
        }
    }


}
