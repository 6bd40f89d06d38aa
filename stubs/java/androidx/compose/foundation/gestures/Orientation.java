package androidx.compose.foundation.gestures;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's Orientation (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class Orientation {
    public static androidx.compose.foundation.gestures.Orientation Vertical;
    public static <T> T values() {
        return null;
    }

}
