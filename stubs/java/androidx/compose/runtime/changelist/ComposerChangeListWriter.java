package androidx.compose.runtime.changelist;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ComposerChangeListWriter (runtime): the members its callers use, plain (nothing is drawn or measured). */
public class ComposerChangeListWriter {
    public androidx.compose.runtime.changelist.ChangeList b;
    public boolean e;
}
