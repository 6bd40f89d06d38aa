package androidx.compose.ui.focus;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's FocusStateImpl (ui): the members its callers use, plain (nothing is drawn or measured). */
public class FocusStateImpl {
    public boolean a() {
        return false;
    }

    public <T> T ordinal() {
        return null;
    }

}
