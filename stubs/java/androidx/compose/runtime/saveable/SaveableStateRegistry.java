package androidx.compose.runtime.saveable;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's SaveableStateRegistry (runtime): the members its callers use, plain (nothing is drawn or measured). */
public class SaveableStateRegistry {
    /** Whether the value can be put in a saved-state bundle. */
    public boolean canBeSaved(Object value) {
        return true;
    }

    public static <T> T b() {
        return null;
    }

}
