/*
 * Runnable that holds one of two unrelated jobs, chosen by the constructor that built it and
 * recorded in mode, reusing the four generic fields and casting them back in run. Mode 0, built
 * from a BankCardActivity, a WebView and a RequestState2, marks the activity's URL as finished and
 * loads the token text in the WebView with finalUrl swapped for a loopback address. It then
 * schedules a BankCardRunnable two seconds later. Mode 1 hands an Uploader, a TransportContext, a
 * retry count and a Runnable to Uploader.i.
 */
package app.ui;

import activities.BankCardActivity;

import android.webkit.WebView;

import app.util2.MainThread;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;

public final class BankCardLoader implements Runnable {
    public final Object target;
    public final Object view;
    public final int port;
    public final Object payload;
    public final int mode;

    public BankCardLoader(BankCardActivity target, WebView view, RequestState2 state2, int port) {
        this.mode = 0;
        this.target = target;
        this.view = view;
        this.payload = state2;
        this.port = port;
    }

    public BankCardLoader(Uploader target, TransportContext view, int port, Runnable payload) {
        this.mode = 1;
        this.target = target;
        this.view = view;
        this.port = port;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                BankCardActivity activity = (BankCardActivity) this.target;
                WebView webView = (WebView) this.view;
                RequestState2 state2 = (RequestState2) this.payload;
                int port = this.port;
                // urlFinished is set before loadUrl is called.
                activity.urlFinished = true;
                String pageText = state2.token;
                String urlText = state2.finalUrl;

                String urlString = kotlin.text.StringsKt.replace(pageText, urlText, "http://127.0.0.1:" + port, false);
                webView.loadUrl(urlString);
                MainThread.postDelayed2(2000L, new BankCardRunnable(activity, 0));
                return;
            // Any mode other than 0 runs the Uploader job; only the second constructor sets mode,
            // to 1.
            default:
                Uploader uploader = (Uploader) this.target;
                TransportContext decoratedContext = (TransportContext) this.view;
                int retryCount = this.port;
                Runnable runnable = (Runnable) this.payload;
                Uploader.i(uploader, decoratedContext, retryCount, runnable);
                return;
        }
    }
}
