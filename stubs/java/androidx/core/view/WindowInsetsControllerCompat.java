// Stands in for androidx.core.view.WindowInsetsControllerCompat (core, an AAR): the window's system bar
// appearance, through the platform WindowInsetsController (API 30+).
package androidx.core.view;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsControllerCompat {
    private final Window window;

    public WindowInsetsControllerCompat(Window window, View view) {
        this.window = window;
    }

    /** Dark status bar icons on a light bar. */
    public void setAppearanceLightStatusBars(boolean light) {
        WindowInsetsController controller = window.getInsetsController();
        if (controller == null) return;
        int flag = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        controller.setSystemBarsAppearance(light ? flag : 0, flag);
    }

    /** setSystemBarsBehavior(BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE): hidden bars come back for a while on a swipe. */
    public void d() {
        WindowInsetsController controller = window.getInsetsController();
        if (controller == null) return;
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public void hide(int types) {
        WindowInsetsController controller = window.getInsetsController();
        if (controller == null) return;
        controller.hide(types);
    }

    /** show(systemBars()): the status and navigation bars again. */
    public void a() {
        WindowInsetsController controller = window.getInsetsController();
        if (controller == null) return;
        controller.show(android.view.WindowInsets.Type.systemBars());
    }
}
