package androidx.compose.foundation.layout;

import androidx.compose.runtime.Composer;

import java.util.WeakHashMap;

/**
 * Stand-in for Compose's WindowInsetsHolder (foundation): the window's inset kinds (c, m, q: none
 * here); Companion.c gives the current one; {@code v} the holders by view.
 */
public final class WindowInsetsHolder {
    public static final WeakHashMap v = new WeakHashMap();
    private static final WindowInsetsHolder NONE = new WindowInsetsHolder();

    public final WindowInsets c = WindowInsetsKt.a;
    public final ValueInsets m = new ValueInsets();
    public final WindowInsets q = WindowInsetsKt.a;

    public static final class Companion {
        private Companion() {
        }

        public static WindowInsetsHolder c(Composer composer) {
            return NONE;
        }
    }
}
