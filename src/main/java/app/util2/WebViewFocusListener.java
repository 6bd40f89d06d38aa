/*
 * A touch listener that gives the web view focus on press or release when it lacks focus, then
 * returns false so the touch still reaches the view's normal handling.
 */
package app.util2;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

public final class WebViewFocusListener implements View.OnTouchListener {

    public final WebView webView;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN || action ==
                MotionEvent.ACTION_UP) {
            View v = webView;

            if (!v.hasFocus()) {
                v.requestFocus();
            }
        }

        return false;
    }

    public WebViewFocusListener(WebView webView) {
        this.webView = webView;
    }
}
