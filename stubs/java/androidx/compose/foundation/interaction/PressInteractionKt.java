package androidx.compose.foundation.interaction;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's PressInteractionKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class PressInteractionKt {
    public static <T> T a(Object p0, androidx.compose.runtime.Composer p1) {
        return null;
    }

}
