package androidx.compose.ui.text;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's MultiParagraph (ui): the members its callers use, plain (nothing is drawn or measured). */
public class MultiParagraph {
    public int f;
    public java.util.ArrayList h;
    public int g(boolean p0) {
        return 0;
    }

    public int d(int p0) {
        return 0;
    }
    public float f(int p0) {
        return 0;
    }
    public float b(int p0) {
        return 0;
    }
    public void m(int p0) {
    }

}
