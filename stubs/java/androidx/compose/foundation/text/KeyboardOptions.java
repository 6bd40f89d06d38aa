package androidx.compose.foundation.text;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's KeyboardOptions (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class KeyboardOptions {
    public Object a;
    public Object b;
    /** The library's KeyboardOptions.Default. */
    public static androidx.compose.foundation.text.KeyboardOptions g = new KeyboardOptions();
    public KeyboardOptions(int p0) {
    }

    public KeyboardOptions(Object p0, Object p1, int p2, int p3, Object p4, Object p5) {
    }

    public KeyboardOptions() {
    }

}
