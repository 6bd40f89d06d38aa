package androidx.compose.foundation.pager;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's PagerIntervalContent (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class PagerIntervalContent {
    public Object b;
}
