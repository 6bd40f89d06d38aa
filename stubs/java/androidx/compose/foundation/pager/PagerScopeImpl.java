package androidx.compose.foundation.pager;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's PagerScopeImpl (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class PagerScopeImpl {
    public static androidx.compose.foundation.pager.PagerScopeImpl a;
}
