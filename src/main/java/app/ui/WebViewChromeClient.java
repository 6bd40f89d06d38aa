/*
 * A web view client that routes JavaScript alert, confirm and prompt calls to the host activity,
 * shows page load progress, and serves as its own timeout task. Each dialog callback stores its
 * message and result on the host and clears the other two kinds, then shows the dialog at once
 * only when the host is not paused. Progress below half arms a ten-second delayed run, and
 * reaching half cancels it; if the run fires, the host reports a page error for the last slow URL.
 * Console messages, geolocation prompts and visited-history requests are swallowed.
 */
package app.ui;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.markupartist.android.widget.ActionBar;

import app.util2.ErrorReporter;
import app.util2.MainThread;

public final class WebViewChromeClient extends WebChromeClient implements Runnable {

    public final WebViewBaseActivity host;

    /**
     * True while this task is posted on the main thread; run clears it.
     */
    public boolean scheduled;
    public String pendingUrl;

    public final ProgressBar progressBar;

    public WebViewChromeClient(WebViewBaseActivity host, ProgressBar progressBar) {
        this.host = host;
        this.progressBar = progressBar;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        WebViewBaseActivity a = host;
        // Only one JavaScript dialog is kept pending at a time, so the confirm and prompt slots
        // are cleared first.
        a.promptDefault = null;
        a.pendingConfirm = null;
        a.pendingPrompt = null;

        // A null result with an empty message clears the pending alert. Otherwise the alert is
        // kept even while paused, and it is shown now only if the host is not paused.
        if (result != null || (message != null && message.length() != 0)) {
            a.promptMessage = message;
            a.pendingAlert = result;

            if (!a.paused) {
                a.showAlert(message, result);
            }
        } else {
            a.promptMessage = null;
            a.pendingAlert = null;
        }
        // Returning true tells the WebView the dialog is handled here.
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        WebViewBaseActivity a = host;
        a.promptDefault = null;
        a.pendingAlert = null;
        a.pendingPrompt = null;

        if (result != null || (message != null && message.length() != 0)) {
            a.promptMessage = message;
            a.pendingConfirm = result;

            if (!a.paused) {
                a.showConfirm(message, result);
            }
        } else {
            a.promptMessage = null;
            a.pendingConfirm = null;
        }
        return true;
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        WebViewBaseActivity a = host;
        a.pendingAlert = null;
        a.pendingConfirm = null;

        if (result != null || (message != null && message.length() != 0)) {
            a.promptMessage = message;
            a.promptDefault = defaultValue;
            a.pendingPrompt = result;

            if (!a.paused) {
                a.showPrompt(message, defaultValue, result);
            }
        } else {
            a.promptMessage = null;
            a.promptDefault = null;
            a.pendingPrompt = null;
        }

        return true;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage message) {
        // Returning true marks every console message as handled.
        return true;
    }

    @Override
    public final void onConsoleMessage(String message, int lineNumber, String sourceID) {
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        WebViewBaseActivity a = host;
        ActionBar actionBar = a.actionBar;

        String url = view.getUrl();

        // For example, progress 30 arms or re-arms the timer with the current URL, and a later
        // reading of 60 cancels it.
        if (newProgress >= 50) {
            if (scheduled) {
                scheduled = false;
                MainThread.cancel(this);
            }
        } else {
            // Re-arming cancels the old post first, so each new low reading restarts the full ten
            // seconds.
            if (scheduled) {
                MainThread.cancel(this);
            } else {
                scheduled = true;
            }
            pendingUrl = url;
            // run() fires unless the page gets past half within ten seconds
            MainThread.postDelayed2(10000L, this);
        }

        ProgressBar progressBar = this.progressBar;

        if (newProgress >= 100) {
            ErrorReporter.setVisibility(View.GONE, progressBar);
            if (actionBar != null) {
                // At 100 the bar hides, and the action-bar spinner stays on only for a blank or
                // missing URL while the overlay flag is set.
                actionBar.setProgressVisibility(WebViewBaseActivity.showOverlay && (url == null || "about:blank".equals(url)));
            }
            if (a.pendingLoad) {
                a.hideOverlay();
            }
        } else {
            ErrorReporter.setVisibility(View.VISIBLE, progressBar);
            progressBar.setProgress(newProgress);
            // Below 100 the spinner shows unless the URL is blank or missing and the overlay flag
            // is off.
            if (actionBar != null)
                actionBar.setProgressVisibility(!((url == null || "about:blank".equals(url)) && !WebViewBaseActivity.showOverlay));
        }
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        host.showMessage(title);
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

    }

    @Override
    public final void getVisitedHistory(ValueCallback callback) {

    }

    @Override
    public final void run() {
        scheduled = false;

        WebViewBaseActivity a = host;
        // A destroyed host gets no error callback, but scheduled is cleared in either case.
        if (!a.destroyed) {
            a.onPageError(pendingUrl);
        }
    }
}
