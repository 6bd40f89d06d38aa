package androidx.compose.runtime.internal;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's RememberEventDispatcher (runtime): the members its callers use, plain (nothing is drawn or measured). */
public class RememberEventDispatcher {
}
