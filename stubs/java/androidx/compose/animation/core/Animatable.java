package androidx.compose.animation.core;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's Animatable (animation): the members its callers use, plain (nothing is drawn or measured). */
public class Animatable {
    /** The internal animation state (its b holds the value state). */
    public AnimationState c = new AnimationState();
    /** The target value state. */
    public Object e;
    public static long d() {
        return 0;
    }

    /** Ends a running animation; nothing runs here. */
    public void stop() {
    }


    /** Clamps a frame value to the bounds; no bounds here, so the value as it is. */
    public static Object a(Animatable animatable, Object value) {
        return value;
    }
}
