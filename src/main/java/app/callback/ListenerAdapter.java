/*
 * Turns each insets dispatch into one call on the insets holder. The constructor stores four
 * untyped values, and onApplyWindowInsets casts them back to the holder, resources and activity
 * before applying anything.
 */
package app.callback;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;


import app.util2.ScreenInsets;
import app.util2.WindowInsetsHolder2;

/**
 * The window insets listener of WindowInsetsHolder2: holder is the insets holder, payload the
 * resources and label the activity. The bundled libraries' callbacks that shared this class are in
 * ListenerAdapterLibraryRoles.
 */
public final class ListenerAdapter implements OnApplyWindowInsetsListener {
    public final Object holder;
    public final Object label;
    public final int mode;
    public final Object payload;

    public ListenerAdapter(Object holder, Object payload, Object label, int mode) {
        this.holder = holder;
        this.payload = payload;
        this.label = label;
        this.mode = mode;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        WindowInsetsCompat windowInsets3;
        // These casts throw ClassCastException if the constructor was given objects of other
        // types.
        WindowInsetsHolder2 windowInsetsHolder2 = (WindowInsetsHolder2) this.holder;
        Resources resources = (Resources) this.payload;
        Activity activity = (Activity) this.label;
        int cornerRadiusHalf = ScreenInsets.getCornerRadiusHalf(windowInsets, resources);
        windowInsets3 = windowInsets;
        // The half corner radius picks the argument. A zero result uses the no-argument
        // WindowInsetsKt.a field, and any other value goes through the int overload. The stored
        // mode is passed on unchanged.
        windowInsetsHolder2.applyInsets(cornerRadiusHalf == 0 ? WindowInsetsKt.a : WindowInsetsKt.a(cornerRadiusHalf), activity, this.mode);
        // The incoming insets are returned as they came, since the listener only reads them.
        return windowInsets3;
    }

}
