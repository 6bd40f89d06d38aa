// Stand-in for AndroidX core's ResourcesCompat: only the members the app's code uses.
package androidx.core.content.res;

public final class ResourcesCompat {
    /** The per-thread TypedValue cache. */
    public static final ThreadLocal a = new ThreadLocal();

    private ResourcesCompat() {
    }

    /** Hears when a font has been loaded. */
    public abstract static class FontCallback {
        public abstract void onFontRetrieved(android.graphics.Typeface typeface);

        public void onFontRetrievalFailed(int reason) {
        }
    }
}
