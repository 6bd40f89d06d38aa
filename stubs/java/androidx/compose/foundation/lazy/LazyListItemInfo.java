package androidx.compose.foundation.lazy;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LazyListItemInfo (foundation): the members its callers use, plain (nothing is drawn or measured). */
public interface LazyListItemInfo {
}
