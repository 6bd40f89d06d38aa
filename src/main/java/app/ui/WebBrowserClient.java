/*
 * WebViewClient that mirrors page loading into an optional ActionBar progress indicator, an
 * optional loading view and an optional link view, and forwards URL changes, load errors, SSL
 * errors and renderer crashes to the owning WebViewBaseActivity. progressStarted is set when a
 * page starts and cleared when it finishes or fails. Play Store links and URLs matching
 * schemeUrlPattern are handed to other apps through VIEW intents, while other URLs load in the
 * WebView.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.web.UrlPatterns;
import app.util2.ErrorReporter;

import com.markupartist.android.widget.ActionBar;

import kotlin.text.StringsKt;

public final class WebBrowserClient extends WebViewClient {

    public final ActionBar actionBar;
    /**
     * While set, further page starts leave the loading view as it is; only the first start after a
     * finish or error hides it.
     */
    public boolean progressStarted;

    public final View loadingView;
    public final View linkView;
    public final WebViewBaseActivity browser;

    public WebBrowserClient(WebViewBaseActivity activity, ActionBar actionBar, View loadingView, View linkView) {
        super();
        this.browser = activity;
        this.actionBar = actionBar;
        this.loadingView = loadingView;
        this.linkView = linkView;
    }

    @Override
    public final void onFormResubmission(final WebView view, final Message message, final Message message2) {
        // The third argument is the resend message, so sending it resubmits the form without
        // asking; without it the default handling applies.
        if (message2 != null) {
            message2.sendToTarget();
        }
        else {
            super.onFormResubmission(view, message, message2);
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        String currentUrl = url;

        if (webView != null) {
            // The WebView's current URL, when it has one, replaces the url argument.
            String viewUrl = webView.getUrl();
            if (viewUrl != null) {
                currentUrl = viewUrl;
            }
        }

        this.progressStarted = false;

        ActionBar actionBar = this.actionBar;
        if (actionBar != null) {
            // After a finish, progress stays visible only for a null or about:blank url with
            // showOverlay set; e.g. a finished https page always hides it.
            actionBar.setProgressVisibility(WebViewBaseActivity.showOverlay
                    && (currentUrl == null || "about:blank".equals(currentUrl)));
        }

        final WebViewBaseActivity browser = this.browser;
        // An overlay waiting on this load is removed once the page finishes.
        if (browser.pendingLoad) {
            browser.hideOverlay();
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        ActionBar actionBar = this.actionBar;
        if (actionBar != null) {
            // Progress shows for any real page, and for a null or about:blank url only when
            // showOverlay is set.
            actionBar.setProgressVisibility(url != null && !"about:blank".equals(url)
                    || WebViewBaseActivity.showOverlay);
        }

        if (!this.progressStarted) {
            this.progressStarted = true;
            if (this.loadingView != null) {
                ErrorReporter.setViewVisibility(View.GONE, this.loadingView);
            }
        }

        WebViewBaseActivity browser = this.browser;
        browser.onUrlChanged(url);

        // the link view is shown only for http and https pages
        View linkTo = this.linkView;
        if (linkTo != null) {
            ErrorReporter.setViewVisibility((url == null || !StringsKt.startsWith(url, "http://", false))
                    && (url == null || !StringsKt.startsWith(url, "https://", false)) ? View.GONE : View.VISIBLE,
                    linkTo);
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        ActionBar actionBar;

        // A failed load stops progress and shows the loading view again, the reverse of the first
        // page start.
        this.progressStarted = false;
        if (this.actionBar != null) {
            actionBar = this.actionBar;
            actionBar.setProgressVisibility(false);
        }

        if (this.loadingView != null)
            ErrorReporter.setViewVisibility(View.VISIBLE, this.loadingView);

        final WebViewBaseActivity browser = this.browser;
        browser.onLoadError(errorCode, failingUrl);

        if (browser.pendingLoad) browser.hideOverlay();
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError e) {
        this.browser.onSslError(handler, e, this.loadingView);
    }

    /**
     * Returning true tells the WebView the crash was handled, so the app process is not killed.
     */
    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
        final WebViewBaseActivity browser = this.browser;

        WebView browserView = browser.webView;
        // Crashes of other WebViews are ignored; for its own, the state is recorded even while
        // paused, and shown at once only when not paused.
        if (browserView != null && webView == browserView) {
            browser.renderProcessGone = true;
            browser.renderGoneDetail = detail;
            if (!browser.paused) {
                browser.showRenderProcessGone(detail);
            }
        }
        return true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
        if (request != null) {
            final String url = request.getUrl().toString();
            final WebViewBaseActivity webViewBaseActivity = this.browser;

            if (url != null && url.length() != 0) {
                // store links are opened in the Play Store app
                if (UrlPatterns.playStoreUrlPattern.matcher(url).find()) {
                    // A missing store app falls through silently to the scheme check below; any
                    // other failure is reported and falls through as well.
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        intent.setPackage("com.android.vending");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        webViewBaseActivity.startActivity(intent);
                        return true;
                    } catch (ActivityNotFoundException ex) {
                    } catch (Throwable th) {
                        ErrorReporter.reportError(th);
                    }
                }

                // URLs that do not match schemeUrlPattern load inside the WebView.
                if (!UrlPatterns.schemeUrlPattern.matcher(url).find()) {
                    return false;
                }
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    webViewBaseActivity.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException ex) {

                } catch (Throwable th) {
                    ErrorReporter.reportError(th);
                }
            }
        }
        return false;
    }
}
