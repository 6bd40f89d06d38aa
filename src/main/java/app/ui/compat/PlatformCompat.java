package app.ui.compat;

import android.app.RemoteAction;
import android.os.IBinder;
import android.view.View;
import android.webkit.WebView;

import androidx.core.app.JobIntentService;

// Wrappers around platform APIs: job service binder, int focusable, WebView renderer priority
// and remote actions.
public abstract class PlatformCompat {

    /**
     * Returns the binder of the given engine unchanged, for use where the platform job service
     * expects an IBinder.
     */
    public static IBinder binderOf(JobIntentService.JobServiceEngineImpl engine) {
        return engine.getBinder();
    }

    public static void setViewFocusable(int focusable, View view) {
        view.setFocusable(focusable);
    }

    public static void setRendererPolicy(WebView webView) {
        // Priority 2 is passed through as is; false keeps that priority even while the WebView is
        // not visible.
        webView.setRendererPriorityPolicy(2, false);
    }

    public static void castRemoteAction(Object obj) {
        RemoteAction action = (RemoteAction) obj;
    }
}
