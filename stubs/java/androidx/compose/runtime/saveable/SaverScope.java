package androidx.compose.runtime.saveable;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's SaverScope (runtime): the members its callers use, plain (nothing is drawn or measured). */
public class SaverScope {
}
