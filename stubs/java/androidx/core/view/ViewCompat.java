// Stands in for androidx.core.view.ViewCompat (core, an AAR): the platform view calls it wraps.
package androidx.core.view;

import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

public final class ViewCompat {
    /** Per-view state kept by the library; callers only touch it to load the class. */
    public static final WeakHashMap<View, Object> a = new WeakHashMap<>();

    private ViewCompat() {
    }

    /** Null removes the listener. */
    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        if (listener == null) {
            view.setOnApplyWindowInsetsListener(null);
            return;
        }
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            WindowInsetsCompat result = listener.onApplyWindowInsets(v, WindowInsetsCompat.toWindowInsetsCompat(insets));
            return result == null ? WindowInsets.CONSUMED : result.toWindowInsets();
        });
    }

    public static WindowInsetsCompat getRootWindowInsets(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? null : WindowInsetsCompat.toWindowInsetsCompat(insets);
    }
}
