package androidx.compose.runtime.snapshots;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ObserverHandle (runtime): the members its callers use, plain (nothing is drawn or measured). */
public class ObserverHandle {
}
