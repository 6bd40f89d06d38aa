package androidx.compose.foundation.text.input.internal;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's InputMethodManagerImpl (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class InputMethodManagerImpl {
    /** The view the text input is for. */
    public android.view.View a;
}
