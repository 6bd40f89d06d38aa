package androidx.compose.foundation.lazy.grid;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LazyGridScope (foundation): the members its callers use, plain (nothing is drawn or measured). */
public interface LazyGridScope {
}
