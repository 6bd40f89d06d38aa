package androidx.compose.material3;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's DefaultSingleRowTopAppBarOverride (material3): the members its callers use, plain (nothing is drawn or measured). */
public class DefaultSingleRowTopAppBarOverride {
    public <T> T a(Object p0, androidx.compose.runtime.Composer p1, int p2) {
        return null;
    }

}
