package androidx.compose.ui.platform;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's AndroidComposeView (ui): the members its callers use, plain (nothing is drawn or measured). */
public class AndroidComposeView {
    public static final Companion Companion = new Companion();
    public static Object E1;
    /** The views attached to windows (callers lock it and walk its elements). */
    public static final androidx.collection.MutableObjectList H1 = new androidx.collection.MutableObjectList();
    public Object h;
    public android.view.MotionEvent o1;
    public Object w1;
    public void F(Object p0) {
    }

    public static <T> T getRoot() {
        return null;
    }

    public boolean getShowLayoutBounds() {
        return showLayoutBounds;
    }

    public boolean showLayoutBounds;

    public void setShowLayoutBounds(boolean value) {
        showLayoutBounds = value;
    }

    public static final class Companion {
        /** Whether layout bounds are shown (the debug setting): off. */
        public boolean a() {
            return false;
        }
    }

    public static void m(Object p0) {
    }

}
