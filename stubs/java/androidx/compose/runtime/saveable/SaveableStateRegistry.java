package androidx.compose.runtime.saveable;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's SaveableStateRegistry (runtime): the members its callers use, plain (nothing is drawn or measured). */
public class SaveableStateRegistry {
    public static <T> T b() {
        return null;
    }

}
