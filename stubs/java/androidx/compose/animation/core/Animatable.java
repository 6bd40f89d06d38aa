package androidx.compose.animation.core;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's Animatable (animation): the members its callers use, plain (nothing is drawn or measured). */
public class Animatable {
    public Object c;
    public Object e;
    public static long d() {
        return 0;
    }

    /** Ends a running animation; nothing runs here. */
    public void stop() {
    }


}
