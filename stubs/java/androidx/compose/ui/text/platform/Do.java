package androidx.compose.ui.text.platform;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's Do (ui): the members its callers use, plain (nothing is drawn or measured). */
public class Do {
    public <T> T e(Object p0, Object p1, Object p2, Object p3) {
        return null;
    }

}
