package androidx.compose.foundation.text.input.internal;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextLayoutState (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class TextLayoutState {
    public <T> T c() {
        return null;
    }

}
