package androidx.compose.ui.draw;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's CacheDrawScope (ui): the members its callers use, plain (nothing is drawn or measured). */
public class CacheDrawScope {
    public BuildDrawCacheParams a = new BuildDrawCacheParams();
    public <T> T b(Object p0) {
        return null;
    }

}
