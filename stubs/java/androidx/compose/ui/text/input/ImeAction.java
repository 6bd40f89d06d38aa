package androidx.compose.ui.text.input;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ImeAction (ui): the members its callers use, plain (nothing is drawn or measured). */
public class ImeAction {
    public ImeAction(int p0) {
    }

    public ImeAction() {
    }

}
