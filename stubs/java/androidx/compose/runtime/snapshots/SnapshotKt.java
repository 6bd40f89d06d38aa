package androidx.compose.runtime.snapshots;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's SnapshotKt (runtime): the members its callers use, plain (nothing is drawn or measured). */
public class SnapshotKt {
    /** The observer that does nothing (emptyLambda). */
    public static kotlin.jvm.functions.Function1 a;
    public static Object c;
    public static Object i;
}
