package androidx.compose.foundation.pager;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's PagerScope (foundation): the members its callers use, plain (nothing is drawn or measured). */
public interface PagerScope {
}
