/*
 * Reacts to a web view's render process becoming responsive or unresponsive by posting a runnable
 * through MainThread.post2. The mode picks the runnable type: UnresponsiveRunner for 0,
 * WebViewHangRunnable otherwise. The runnable's second argument records which event occurred, 0
 * for responsive and 1 for unresponsive.
 */
package app.ui;

import activities.BaseActivity;
import android.webkit.WebView;
import android.webkit.WebViewRenderProcess;
import android.webkit.WebViewRenderProcessClient;
import app.util2.MainThread;

public final class RenderProcessClient extends WebViewRenderProcessClient {
    public final BaseActivity activity;
    public final int mode;

    public RenderProcessClient(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public void onRenderProcessResponsive(final WebView webView,
                                           final WebViewRenderProcess renderProcess) {
        Runnable task;
        switch (mode) {
            default:
                task = new WebViewHangRunnable(this, 0);
                break;
            case 0:
                task = new UnresponsiveRunner(this, 0);
                break;
        }
        // The web view and render process are not passed on; each runnable receives only this
        // client and the event code.
        MainThread.post2(task);
    }

    public void onRenderProcessUnresponsive(final WebView webView,
                                             final WebViewRenderProcess renderProcess) {
        Runnable task;
        switch (mode) {
            default:
                task = new WebViewHangRunnable(this, 1);
                break;
            case 0:
                task = new UnresponsiveRunner(this, 1);
                break;
        }
        MainThread.post2(task);
    }
}
