package androidx.compose.foundation.text;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextFieldScrollerPosition (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class TextFieldScrollerPosition {
    private float offset;
    private float maximum;
    public float getOffset() {
        return offset;
    }
    public void setOffset(float value) {
        offset = value;
    }
    public float getMaximum() {
        return maximum;
    }

    public Object b;
    public androidx.compose.runtime.MutableState f;
}
