package androidx.compose.runtime.internal;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's RememberEventDispatcher (runtime): the members its callers use, plain (nothing is drawn or measured). */
public class RememberEventDispatcher extends androidx.compose.runtime.RememberManager {
    /** The node lifecycle callbacks handed over (b adds one). */
    public final Pending f = new Pending();

    /** A remembered holder written back: nothing to dispatch here. */
    public void e(Object holder) {
    }

    public static final class Pending {
        public final java.util.ArrayList<Object> items = new java.util.ArrayList<>();

        public void b(Object callback) {
            items.add(callback);
        }
    }
}
