package androidx.compose.runtime.changelist;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ChangeList (runtime): the members its callers use, plain (nothing is drawn or measured). */
public class ChangeList {
}
