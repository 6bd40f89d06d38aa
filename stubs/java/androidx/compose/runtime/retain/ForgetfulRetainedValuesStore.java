package androidx.compose.runtime.retain;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ForgetfulRetainedValuesStore (runtime): the members its callers use, plain (nothing is drawn or measured). */
public class ForgetfulRetainedValuesStore {
    public static Object INSTANCE;
}
