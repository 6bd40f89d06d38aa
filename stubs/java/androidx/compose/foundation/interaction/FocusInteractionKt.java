package androidx.compose.foundation.interaction;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's FocusInteractionKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class FocusInteractionKt {
    /** collectIsFocusedAsState: nothing is pressed or focused here. */
    @SuppressWarnings("unchecked") public static <T> T a(Object p0, androidx.compose.runtime.Composer p1, int p2) {
        return (T) androidx.compose.runtime.SnapshotStateKt.e(Boolean.FALSE);
    }

}
