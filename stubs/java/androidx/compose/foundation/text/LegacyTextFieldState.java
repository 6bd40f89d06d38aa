package androidx.compose.foundation.text;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LegacyTextFieldState (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class LegacyTextFieldState {
    public TextDelegate a;
    public androidx.compose.ui.platform.SoftwareKeyboardController c;
    public Object p;
    public Object w;
    public boolean b() {
        return false;
    }

    public long c() {
        return 0;
    }

    public TextLayoutResultProxy d() {
        return null;
    }

    public void e(Object p0) {
    }

    public void f(Object p0) {
    }

    /** The edit processor. */
    public Object d;
    /** The value-change callback. */
    public Object v;
    /** The open input session. */
    public Object e;
}
