package androidx.compose.runtime.collection;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ScopeMap (runtime): the members its callers use, plain (nothing is drawn or measured). */
public class ScopeMap {
}
