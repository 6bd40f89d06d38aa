package androidx.compose.foundation.text.selection;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's OffsetProvider (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class OffsetProvider {
    public long provide() {
        return a();
    }

    public long a() {
        return 0;
    }

}
