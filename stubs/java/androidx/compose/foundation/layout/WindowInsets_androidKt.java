package androidx.compose.foundation.layout;

import androidx.compose.runtime.Composer;

/** Stand-in for Compose's WindowInsets_androidKt (foundation): a and b are the window's bar insets (none here). */
public final class WindowInsets_androidKt {
    private WindowInsets_androidKt() {
    }

    public static WindowInsets a(Composer composer) {
        return WindowInsetsKt.a;
    }

    public static WindowInsets b(Composer composer) {
        return WindowInsetsKt.a;
    }
}
