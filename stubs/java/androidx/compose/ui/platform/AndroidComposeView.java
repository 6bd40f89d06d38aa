package androidx.compose.ui.platform;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's AndroidComposeView (ui): the members its callers use, plain (nothing is drawn or measured). */
public class AndroidComposeView {
    public static Object Companion;
    public static Object E1;
    public static Object H1;
    public Object h;
    public android.view.MotionEvent o1;
    public Object w1;
    public void F(Object p0) {
    }

    public static <T> T getRoot() {
        return null;
    }

    public boolean getShowLayoutBounds() {
        return false;
    }

    public static void m(Object p0) {
    }

}
